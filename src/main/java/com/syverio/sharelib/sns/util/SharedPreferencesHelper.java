package com.syverio.sharelib.sns.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The share module's saved settings, such as the sign-in of each share platform under the
 * platform's name. getInstance opens them once; callers then read {@link #preferences}.
 */
public class SharedPreferencesHelper {

    public static final String PREFERENCES_NAME = "sns_share_preferences";

    public static SharedPreferences preferences;

    private static SharedPreferencesHelper instance;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context.getApplicationContext());
        }
        return instance;
    }
}
