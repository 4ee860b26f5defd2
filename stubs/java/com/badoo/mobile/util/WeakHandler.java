// Stand-in for Badoo's android-weak-handler WeakHandler: runs posted Runnables on the creating
// thread's Looper (the main Looper when that thread has none), through an android.os.Handler.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler {
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
