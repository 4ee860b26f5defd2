/*
 * Wraps a Baidu DrivingRouteResult so PlanUtil can post a finished route search on the event bus.
 */
package dev.sunshine.song.shop.eventbus.event;

import com.baidu.mapapi.search.route.DrivingRouteResult;

/**
 * 查询规划后返回
 */
public class EventPlan {

    private DrivingRouteResult mResult;

    public EventPlan(DrivingRouteResult result) {
        mResult = result;
    }

    public DrivingRouteResult getResult() {
        return mResult;
    }
}
