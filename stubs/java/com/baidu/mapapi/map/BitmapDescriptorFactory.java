// Stand-in for the Baidu Map SDK: makes BitmapDescriptors (no Context needed, nothing is decoded).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
