// Stand-in for the Baidu map demo helper overlayutil.PoiOverlay: a place tap is not consumed.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

public class PoiOverlay {
    private final BaiduMap map;

    public PoiOverlay(BaiduMap map) {
        this.map = map;
    }

    public boolean onPoiClick(int index) {
        return false;
    }
}
