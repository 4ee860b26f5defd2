package dev.sunshine.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps read from resources.
 */
public class DrawableUtil {

    private DrawableUtil() {
    }

    /** Decodes a drawable resource in RGB_565, which takes half the memory of ARGB_8888. */
    public static Bitmap readBitmap(Context context, @DrawableRes int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream in = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
    }
}
