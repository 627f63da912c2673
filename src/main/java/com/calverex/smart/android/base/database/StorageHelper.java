package com.calverex.smart.android.base.database;

import com.calverex.smart.android.base.utils.PreferencesUtil;

/**
 * The app's small key-value store, kept in its shared preferences (PreferencesUtil).
 */
public class StorageHelper {

    public static String getStringValue(String key, String defaultValue) {
        return PreferencesUtil.getString(key, defaultValue);
    }

    public static void setStringValue(String key, String value) {
        PreferencesUtil.set(key, value);
    }
}
