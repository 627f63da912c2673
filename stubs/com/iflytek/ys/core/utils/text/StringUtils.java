// Stand-in for iFlytek's SDK (not served): text helpers of the ys core: emptiness and equality (nulls equal).
package com.iflytek.ys.core.utils.text;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
