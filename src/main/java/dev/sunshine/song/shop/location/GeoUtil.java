/*
 * Turns a coordinate into address information through Baidu's reverse geocoder and delivers the
 * answer as an EventPoi on the event bus. One eagerly created instance, reached through getInst,
 * owns a single GeoCoder whose listener is attached in the private constructor. requestPoi hands
 * the query to a new thread and returns at once. The result arrives later in the listener, so
 * callers must subscribe to EventPoi rather than expect a return value.
 */
package dev.sunshine.song.shop.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.song.shop.eventbus.event.EventPoi;

/**
 * 通过地理位置获取位置信息
 */
public class GeoUtil {

    /**
     * Built when the class loads, so the GeoCoder and its listener exist before any caller reaches
     * getInst.
     */
    private static GeoUtil sInst = new GeoUtil();
    private OnGetGeoCoderResultListener mGeoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // 地理编码查询结果回调函数
            LogUtil.e("onGetGeoCodeResult");
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // 反地理编码查询结果回调函数
            LogUtil.e("onGetReverseGeoCodeResult");
            // Posts even when the lookup found nothing, so subscribers should check the result's
            // error state themselves.
            EventBusManager.post(new EventPoi(result));
        }
    };
    private final GeoCoder mGeoCoder;

    private GeoUtil() {
        LogUtil.e("new mGeoCoder---------------------------------;");
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(mGeoListener);
    }

    public static GeoUtil getInst() {
        return sInst;
    }

    public void destroy() {
        LogUtil.e("mGeoCoder.destroy()------------------------------;");
    }

    public void requestPoi(final LatLng latLng) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                option.location(latLng);
                LogUtil.e("  mGeoCoder.reverseGeoCode(option)--------------------------------;");
                mGeoCoder.reverseGeoCode(option);
            }
        }).start();
    }
}
