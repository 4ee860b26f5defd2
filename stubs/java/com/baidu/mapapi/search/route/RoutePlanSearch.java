// Stand-in for the Baidu Map search SDK: driving route planning. With no road network here, the
// route runs from the start through the waypoints (in order) to the end, and its length is the sum
// of the great-circle legs. The answer reaches the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private volatile boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed) {
            return false;
        }
        final DrivingRouteResult result = plan(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    private static DrivingRouteResult plan(DrivingRoutePlanOption option) {
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(option.from);
        if (option.passBy != null) {
            nodes.addAll(option.passBy);
        }
        nodes.add(option.to);
        double metres = 0;
        LatLng previous = null;
        for (PlanNode node : nodes) {
            if (node == null || node.location == null) {
                return new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND,
                        Collections.<DrivingRouteLine>emptyList());
            }
            if (previous != null) {
                metres += DistanceUtil.getDistance(previous, node.location);
            }
            previous = node.location;
        }
        List<DrivingRouteLine> lines = new ArrayList<>();
        lines.add(new DrivingRouteLine((int) Math.round(metres)));
        return new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
    }

    public void destroy() {
        destroyed = true;
    }
}
