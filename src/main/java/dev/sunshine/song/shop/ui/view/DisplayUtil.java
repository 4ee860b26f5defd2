package dev.sunshine.song.shop.ui.view;

import android.content.Context;

/**
 * Unit conversions for laying out views in code.
 */
public class DisplayUtil {

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
