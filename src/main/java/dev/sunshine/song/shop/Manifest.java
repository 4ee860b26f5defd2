/*
 * Defines the JPush message permission name, prefixed with the application ID.
 */
package dev.sunshine.song.shop;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }
}
