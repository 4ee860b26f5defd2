/*
 * Error-level log lines under one tag; a null message logs as "null".
 */
package dev.sunshine.common.util;

import android.util.Log;

/**
 * Debug traces under one tag.
 */
public class LogUtil {

    private static final String TAG = "sunshine";

    private LogUtil() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
