package com.calverex.smart.android.sec.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.api.MicroContext;

/** Settings of the signed-in user (cached scene lists of a home and the like), kept in one private SharedPreferences file. */
public final class ThingSecurityUserSharePreferenceUtil {
    private static final String FILE = "thing_security_user_preferences";

    private ThingSecurityUserSharePreferenceUtil() {
    }

    private static SharedPreferences getSp() {
        return MicroContext.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void set(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
