package dev.sunshine.song.shop.manager;

import android.text.TextUtils;

import dev.sunshine.common.util.PreferenceUtil;

/**
 * Re-push throttle: once an order has been pushed to the drivers (paid, or pushed again), it may
 * be pushed again only after REPUSH_INTERVAL. The time of the last push is kept per order id in
 * the preferences, so the wait holds across restarts.
 */
public class RepushManager {

    /** Minimum time between two pushes of the same order: 5 minutes. */
    static final long REPUSH_INTERVAL = 5 * 60 * 1000L;

    static final String KEY_PREFIX = "repush_order_";

    /**
     * Records that the order was pushed now.
     */
    public static void saveRepushOrderId(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        PreferenceUtil.saveString(KEY_PREFIX + orderId, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * True if the order was never pushed, or its last push is REPUSH_INTERVAL or more ago.
     */
    public static boolean isCanRepushOrder(String orderId) {
        String saved = PreferenceUtil.getString(KEY_PREFIX + orderId);
        if (TextUtils.isEmpty(saved)) {
            return true;
        }
        long elapsed = System.currentTimeMillis() - Long.parseLong(saved);
        return elapsed >= REPUSH_INTERVAL || elapsed < 0;
    }
}
