// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). This piece is the SDK's string check.
package com.chuanglan.shanyan_sdk.utils;

public class f_2 {
    /** True when the text is set (not null and not empty). */
    public static boolean c(String text) {
        return text != null && text.length() > 0;
    }
}
