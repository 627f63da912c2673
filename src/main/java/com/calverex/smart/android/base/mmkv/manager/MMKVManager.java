package com.calverex.smart.android.base.mmkv.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named key-value store kept on the phone (one store per name), read and written at once.
 * multiProcess asks that other processes see the writes too.
 */
public class MMKVManager {

    private final SharedPreferences preferences;

    @SuppressWarnings("deprecation")
    public MMKVManager(Context context, String name, boolean multiProcess) {
        preferences = context.getSharedPreferences(name,
                multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
