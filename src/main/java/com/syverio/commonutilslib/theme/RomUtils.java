package com.syverio.commonutilslib.theme;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the phone maker's system apart where the status bar needs maker-specific calls.
 */
public class RomUtils {

    /**
     * The MIUI version code (for example "10"), read from the system property
     * {@code ro.miui.ui.version.code}; empty on other systems.
     */
    public static String getRomVersion() {
        return getSystemProperty("ro.miui.ui.version.code");
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            return TextUtils.isEmpty(value) ? "" : value.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
