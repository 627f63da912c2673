package com.calverex.smart.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Camera settings kept in a named preferences file (usually one per device). The static helpers
 * use the camera side's shared file.
 */
public class SharedPreferencesUtil {
    private static final String COMMON_FILE = "thing_camera_common";
    private static final String KEY_USE_DEV_TIME_ZONE = "camera_use_device_time_zone";
    private final SharedPreferences sp;

    public SharedPreferencesUtil(Context context, String name) {
        Context ctx = context != null ? context : AppUtils.getContext();
        sp = ctx.getSharedPreferences(name == null ? COMMON_FILE : name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSp() {
        return sp;
    }

    public void putLongValue(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLongValue(String key, long def) {
        return sp.getLong(key, def);
    }

    public void putIntValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getIntValue(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    private static SharedPreferences common() {
        return AppUtils.getContext().getSharedPreferences(COMMON_FILE, Context.MODE_PRIVATE);
    }

    public static void set(String key, boolean value) {
        common().edit().putBoolean(key, value).apply();
    }

    /** False when the key was never set. */
    public static boolean get(String key) {
        return common().getBoolean(key, false);
    }

    /** Whether times are shown in the device's zone rather than the phone's; off until set. */
    public static boolean isUseDevTimeZone() {
        return get(KEY_USE_DEV_TIME_ZONE);
    }
}
