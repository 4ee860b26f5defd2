/*
 * Shows short or long Toasts from text or a string resource; each call builds a new Toast and
 * shows it at once.
 */
package dev.sunshine.common.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toasts for code that is not an Activity.
 */
public class UIHelper {

    private UIHelper() {
    }

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId must name a string resource, which Toast.makeText resolves through the given context.
     */
    public static void shortToast(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
