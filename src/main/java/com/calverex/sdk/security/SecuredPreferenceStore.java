package com.calverex.sdk.security;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.api.MicroContext;

/**
 * The SDK's protected key store: a private SharedPreferences file of the application that only
 * the SDK's own classes read and write (database keys and the like).
 */
public final class SecuredPreferenceStore {
    private static final String FILE = "thing_secured_preference_store";

    private SecuredPreferenceStore() {
    }

    public static SharedPreferences getSharedInstance() {
        return MicroContext.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
