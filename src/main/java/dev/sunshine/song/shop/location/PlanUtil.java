/*
 * Requests a driving route from Baidu's route planner and publishes the result as an EventPlan on
 * the event bus. Each instance owns one RoutePlanSearch whose listener is wired in the
 * constructor. Only the driving callback acts; the walking and transit ones are empty. requestPlan
 * builds the start and end nodes on the caller's thread, then issues the search from a new thread
 * and returns immediately, so callers get the route only by subscribing to EventPlan. After
 * posting a driving result the listener destroys mSearch.
 */
package dev.sunshine.song.shop.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Address;
import dev.sunshine.song.shop.eventbus.event.EventPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * 路径规划查询和返回
 */
public class PlanUtil {

    private static PlanUtil sInst = new PlanUtil();
    private OnGetRoutePlanResultListener mPlanListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            EventBusManager.post(new EventPlan(drivingRouteResult));
            mSearch.destroy();
        }
    };
    private final RoutePlanSearch mSearch;

    public PlanUtil() {
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(mPlanListener);
    }

    /**
     * points may be null or empty, in which case the route runs straight from start to end with
     * the planner's default policy.
     */
    public void requestPlan(LatLng start, LatLng end, final List<Address> points) {
        final PlanNode stNode = PlanNode.withLocation(start);
        final PlanNode enNode = PlanNode.withLocation(end);
        new Thread(new Runnable() {
            @Override
            public void run() {
                DrivingRoutePlanOption option;
                option = new DrivingRoutePlanOption().from(stNode).to(enNode);
                // For example, two addresses become two pass-by nodes in list order, and the
                // policy switches to ECAR_DIS_FIRST. With no points, neither passBy nor policy is
                // set.
                if (points != null && !points.isEmpty()) {
                    List<PlanNode> list = new ArrayList<PlanNode>();
                    for (Address address : points) {
                        // Only latitude and longitude are taken from each Address; any other
                        // fields it holds play no part in the route.
                        LatLng latLng = new LatLng(address.getLatitude(), address
                                .getLongitude());
                        PlanNode node = PlanNode.withLocation(latLng);
                        list.add(node);
                    }
                    option.passBy(list);
                    option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
                }
                mSearch.drivingSearch(option);
            }
        }).start();
    }
}
