package com.calverex.smart.camera.utils;

import com.syverio.upgrade.utils.Md5Util;

/** MD5 of a text as 32 lower-case hex digits, used to name cached media after their URL. */
public class MD5Utils {
    public static String str2md5(String text) {
        if (text == null) {
            text = "";
        }
        return Md5Util.md5(text);
    }
}
