package com.syverio.commonutilslib;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on what users type.
 */
public class ValidateUtil {

    /** Mainland China mobile numbers: 11 digits starting 1[3-9]. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text.trim()).matches();
    }
}
