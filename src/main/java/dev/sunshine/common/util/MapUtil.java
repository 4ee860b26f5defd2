package dev.sunshine.common.util;

/**
 * Map coordinate conversions.
 */
public class MapUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private MapUtil() {
    }

    /** Baidu (BD-09) to Mars (GCJ-02, used by Gaode) coordinates: returns {lat, lng}. */
    public static double[] bd_decrypt(double bdLat, double bdLng) {
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
