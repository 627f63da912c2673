// Stand-in for the QN scale SDK's crypto helper (com.kitnew, not served). The SDK's model file and
// its init server's answers are plain JSON here, so a() hands the text on unchanged; b() seals a
// measurement's JSON as Base64 for the record's hmac field.
package com.kitnew.ble.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class EncryptUtils {
    private EncryptUtils() {
    }

    /** The readable text of a model file or server answer; null stays null. */
    public static String a(String data) {
        return data == null ? null : data.trim();
    }

    /** The sealed form of a measurement's JSON. */
    public static String b(String json) {
        if (json == null) {
            return null;
        }
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
