/*
 * Static logging front end that forwards each message under the fixed TAG to outside helpers, with
 * d and e sending only while DEBUG is true and i always sending.
 */
package com.calverex.sensor.dataCenter.util;

import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class LogUtil {
    public final static boolean DEBUG = true;
    private final static String TAG = "ThingChartDemo";

    public static void d(String message) {
        d("", message);
    }

    public static void e(String message) {
        e("", message);
    }

    public static void i(String message) {
        AfterMarketUtils.logInfo(TAG + "--", message, TAG);
    }

    /**
     * The tag argument is not passed on; every message goes out under TAG followed by "--".
     */
    public static void d(String tag, String message) {
        if (DEBUG) {
            g_2.v(TAG + "--", message, TAG);
        }
    }

    public static void e(String tag, String message) {
        if (DEBUG) {
            g_2.j(TAG + "--", message, TAG);
        }
    }
}
