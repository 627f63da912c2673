package com.calverex.smart.base.utils;

import android.content.Context;

import java.io.File;

/** The app's file folders. */
public final class ThingPathUtils {
    private ThingPathUtils() {
    }

    /**
     * The folder name inside the app's external cache (the internal cache when no external
     * storage is mounted), made if it doesn't exist yet.
     */
    public static File getExternalCacheDirectory(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
