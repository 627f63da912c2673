/*
 * Splits a product ID of the form key:token into its two halves, giving "" for any ID that
 * Validator.isProductId rejects.
 */
package com.tencent.ai.tvs.base.util;

import androidx.annotation.NonNull;

public final class TvsDeviceUtil {
    private TvsDeviceUtil() {
    }

    @NonNull
    public static String getAppKey(String pid) {
        if (!Validator.isProductId(pid)) {
            return "";
        }
        // The validated pattern allows exactly one colon, so index is never -1 here.
        int index = pid.indexOf(':');
        return index == -1 ? "" : pid.substring(0, index);
    }

    @NonNull
    public static String getAppAccessToken(String pid) {
        if (!Validator.isProductId(pid)) {
            return "";
        }
        int index = pid.indexOf(':');
        return index == -1 ? "" : pid.substring(index + 1);
    }
}
