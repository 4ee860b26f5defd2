/*
 * Static front to the app's default SharedPreferences, kept in one shared field that every reader
 * and writer goes through; init takes the application context, so the field holds no Activity.
 */
package dev.sunshine.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings by key. init must run once before any other call. Missing keys read as ""
 * (String), 0 (int) or 0f (float).
 */
public class PreferenceUtil {

    /**
     * Null until init runs; every other method dereferences it, so calling one earlier throws
     * NullPointerException.
     */
    private static SharedPreferences sPrefs;

    private PreferenceUtil() {
    }

    public static void init(Context context) {
        sPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean containKey(String key) {
        return sPrefs.contains(key);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sPrefs.getString(key, defValue);
    }

    public static int getInt(String key) {
        return sPrefs.getInt(key, 0);
    }

    public static float getFloat(String key) {
        return sPrefs.getFloat(key, 0f);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * sees the new value; the save methods report no failure.
     */
    public static void saveString(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        sPrefs.edit().putInt(key, value).apply();
    }

    public static void saveFloat(String key, float value) {
        sPrefs.edit().putFloat(key, value).apply();
    }

    public static void remove(String key) {
        sPrefs.edit().remove(key).apply();
    }
}
