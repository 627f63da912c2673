/*
 * Input checks for product IDs, device serial strings and whole devices, plus null and empty
 * guards.
 */
package com.tencent.ai.tvs.base.util;

import android.text.TextUtils;

import com.tencent.ai.tvs.core.common.TVSDevice;

import java.util.Objects;
import java.util.regex.Pattern;

public final class Validator {
    private Validator() {
    }

    /**
     * Two runs of 16 to 36 word characters, slashes or hyphens, joined by a single colon. A
     * 16-character key, ':' and a 20-character token match. A side with 15 characters fails.
     */
    private static final Pattern productIdPattern = Pattern.compile("^[\\w/-]{16,36}:[\\w/-]{16,36}$");

    public static <T> void mustNotBeNull(T value, String message) {
        Objects.requireNonNull(value, message);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isProductId(String pid) {
        return !TextUtils.isEmpty(pid) && productIdPattern.matcher(pid).matches();
    }

    /**
     * The value must be non-empty and at most 128 characters long. Its content is not checked.
     */
    public static boolean isDsn(String dsn) {
        return !TextUtils.isEmpty(dsn) && dsn.length() <= 128;
    }

    public static boolean isDevice(TVSDevice device) {
        return device != null && isProductId(device.productID) && isDsn(device.dsn);
    }
}
