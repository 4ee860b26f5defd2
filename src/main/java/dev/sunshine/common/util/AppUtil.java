package dev.sunshine.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * Facts about this installation: a device id and the app's version code.
 */
public class AppUtil {

    private static final String KEY_UUID = "UUID";

    private AppUtil() {
    }

    /**
     * A stable id of this device: the Android id, or else a random one made once and kept in
     * preferences.
     */
    public static String getUUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.length() == 0) {
            id = PreferenceUtil.getString(KEY_UUID);
            if (id.length() == 0) {
                id = UUID.randomUUID().toString();
                PreferenceUtil.saveString(KEY_UUID, id);
            }
        }
        return id;
    }

    /** The app's version code as text, e.g. "17". */
    public static String getVersonCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
