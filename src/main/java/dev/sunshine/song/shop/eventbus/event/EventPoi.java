/*
 * Wraps a Baidu ReverseGeoCodeResult so GeoUtil can post a finished reverse geocode lookup on the
 * event bus.
 */
package dev.sunshine.song.shop.eventbus.event;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 查询到poi信息之后返回
 */
public class EventPoi {
    private ReverseGeoCodeResult mResult;
    public EventPoi(ReverseGeoCodeResult result) {
        mResult = result;
    }

    public ReverseGeoCodeResult getResult() {
        return mResult;
    }
}
