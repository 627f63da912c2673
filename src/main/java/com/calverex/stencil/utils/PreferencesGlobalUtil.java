package com.calverex.stencil.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.api.MicroContext;

/**
 * Settings that belong to the installation rather than to the signed-in user (one SharedPreferences
 * file of the application, kept across sign-ins).
 */
public class PreferencesGlobalUtil {
    private static final String FILE = "thing_global_preferences";

    private static SharedPreferences getSp() {
        return MicroContext.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void set(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /** The stored text, or "" when none is stored. */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }
}
