/*
 * Two sets of display options are built once as constants, and each call picks one by shape. Every
 * call goes to the single ImageLoader instance, which does the loading and caching.
 */
package dev.sunshine.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Loads remote pictures into ImageViews in the background (Universal Image Loader), cached in
 * memory and on disk. init must run once before the first display.
 */
public class MyImageLoader {

    private static final DisplayImageOptions NORMAL = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();
    /**
     * Copies every NORMAL setting, caching included, and swaps only the displayer, so the bitmap
     * is drawn clipped to a circle.
     */
    private static final DisplayImageOptions CIRCLE = new DisplayImageOptions.Builder()
            .cloneFrom(NORMAL).displayer(new CircleBitmapDisplayer()).build();

    private MyImageLoader() {
    }

    public static void init(Context context) {
        // The guard makes repeat calls harmless: the first configuration stays in place.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    public static void display(String url, ImageView imageView) {
        display(url, imageView, ImageShape.NORMAL);
    }

    public static void display(String url, ImageView imageView, ImageShape shape) {
        // Any shape other than CIRCLE, null included, falls back to the NORMAL options.
        ImageLoader.getInstance().displayImage(url, imageView, shape == ImageShape.CIRCLE ? CIRCLE : NORMAL);
    }
}
