// Stand-in for the Baidu Map SDK: initialisation; the stand-ins need no native engine or key check.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
