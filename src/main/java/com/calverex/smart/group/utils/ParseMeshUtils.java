/*
 * Returns the text before a vendor id's first comma, or "" when the g_2.u call returns true.
 */
package com.calverex.smart.group.utils;

import com.tencent.liteav.beauty.g_2;

public final class ParseMeshUtils {
    private ParseMeshUtils() {
    }

    public static String getDeviceMainVenderId(String str) {
        if (g_2.u("getDeviceMainVenderId ", str, "ParseMeshUtils", str)) {
            return "";
        }
        return str.split(",")[0];
    }
}
