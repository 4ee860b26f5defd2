// Stand-in for the Baidu Map search SDK: one driving route.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
    private final int distance;

    DrivingRouteLine(int distance) {
        this.distance = distance;
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }
}
