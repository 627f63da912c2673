package com.calverex.smart.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.api.MicroContext;

import java.util.UUID;

/**
 * Random identifiers of this install, made once and kept, sent in place of phone identifiers.
 */
public class PhoneUtil {
    private static final String SP_NAME = "thing_phone_ids";

    public static String getRandomId1() {
        return randomId("random_id_1");
    }

    public static String getRandomId2() {
        return randomId("random_id_2");
    }

    private static synchronized String randomId(String key) {
        SharedPreferences sp = MicroContext.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(key, id).apply();
        }
        return id;
    }
}
