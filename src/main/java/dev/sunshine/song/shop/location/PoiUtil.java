/*
 * Searches Baidu points of interest by keyword within a city and posts the list of matches on the
 * event bus. A single eagerly built instance from getInst owns one PoiSearch, whose listener is
 * set in the private constructor. requestPoi runs the search on a new thread and returns at once.
 * onGetPoiResult later posts the raw list from getAllPoi rather than a wrapper event, and only
 * when both the result and its list are non-null.
 */
package dev.sunshine.song.shop.location;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.util.LogUtil;

/**
 * 获取城市所有的建筑信息
 */
public class PoiUtil {

    private static PoiUtil sInst = new PoiUtil();

    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiResult != null && poiResult.getAllPoi() != null)
                EventBusManager.post(poiResult.getAllPoi());
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            LogUtil.e(poiDetailResult.toString());
        }
    };
    private final PoiSearch mPoiSearch;

    private PoiUtil() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    public static PoiUtil getInst() {
        return sInst;
    }

    public void destroy() {
        mPoiSearch.destroy();
    }

    public void requestPoi(final String city, final String keywords) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Pages hold up to 30 entries, and no page number is set on the option.
                mPoiSearch.searchInCity(new PoiCitySearchOption()
                        .city(city).keyword(keywords).pageCapacity(30));
            }
        }).start();
    }
}
