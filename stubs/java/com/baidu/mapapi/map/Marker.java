// Stand-in for the Baidu Map SDK: a marker on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final Bundle extraInfo;
    private final LatLng position;

    Marker(BaiduMap map, Bundle extraInfo, LatLng position) {
        super(map);
        this.extraInfo = extraInfo;
        this.position = position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }
}
