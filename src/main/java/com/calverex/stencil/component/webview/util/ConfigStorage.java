package com.calverex.stencil.component.webview.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.stencil.component.webview.config.GlobalConfig;

/**
 * Downloaded web configs, kept in shared preferences of the given name.
 */
public class ConfigStorage {

    private static SharedPreferences sp(String spName) {
        if (GlobalConfig.context == null) {
            return null;
        }
        return GlobalConfig.context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static String getStringVal(String spName, String key) {
        SharedPreferences sp = sp(spName);
        return sp == null ? null : sp.getString(key, null);
    }

    public static void putStringVal(String spName, String key, String value) {
        SharedPreferences sp = sp(spName);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static long getLongVal(String spName, String key) {
        SharedPreferences sp = sp(spName);
        return sp == null ? 0L : sp.getLong(key, 0L);
    }

    public static void putLongVal(String spName, String key, long value) {
        SharedPreferences sp = sp(spName);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }
}
