package com.calverex.smart.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.api.MicroContext;

/** The smart-home side's key-value settings (one SharedPreferences file of the application). */
public class PreferencesUtil {
    private static final String FILE = "thing_smart_preferences";

    public static SharedPreferences getSp() {
        return MicroContext.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void set(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void set(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void set(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static void set(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void set(String key, float value) {
        getSp().edit().putFloat(key, value).apply();
    }

    /** The stored text, or "" when nothing is stored under the key (its readers test it for emptiness). */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        try {
            return getSp().getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getSp().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return getSp().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return getSp().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
