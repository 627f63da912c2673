package com.calverex.smart.utils;

import android.text.TextUtils;

/** Text checks and the masking of personal data (mail, phone, IP) before it is shown. */
public class StringUtils {

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** Keeps the first character of the mail's name part: "alice@mail.com" gives "a****@mail.com". */
    public static String emailDesensitization(String email) {
        if (TextUtils.isEmpty(email)) {
            return email;
        }
        int at = email.indexOf('@');
        if (at <= 0) {
            return email;
        }
        return email.charAt(0) + "****" + email.substring(at);
    }

    /** Keeps the first three and last four digits: "13812345678" gives "138****5678". */
    public static String phoneDesensitization(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Masks the middle parts of an IPv4 address: "192.168.1.10" gives "192.*.*.10". */
    public static String ipDesensitization(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return ip;
        }
        String[] parts = ip.split("\\.");
        if (parts.length != 4) {
            return ip;
        }
        return parts[0] + ".*.*." + parts[3];
    }
}
