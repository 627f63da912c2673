// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the current time in milliseconds.
package com.qiyukf.httpdns.util;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
