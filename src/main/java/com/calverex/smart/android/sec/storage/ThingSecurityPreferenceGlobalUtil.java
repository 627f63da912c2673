package com.calverex.smart.android.sec.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.api.MicroContext;

/**
 * Settings kept for the whole app, apart from any user's (saved Wi-Fi passwords, red dots, database
 * keys): one private SharedPreferences file of the application, read and written by key.
 */
public class ThingSecurityPreferenceGlobalUtil {
    private static final String FILE = "thing_security_global_preferences";

    private static SharedPreferences getSp() {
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

    public static String getString(String key) {
        try {
            return getSp().getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public static boolean getBoolean(String key) {
        try {
            return getSp().getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public static int getInt(String key) {
        try {
            return getSp().getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
