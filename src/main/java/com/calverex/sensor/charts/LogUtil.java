/*
 * Static logging helpers that send each message with the fixed prefix and tag "ThingChartDemo". d
 * and e go through g_2, and i goes through AfterMarketUtils.printLog.
 */
package com.calverex.sensor.charts;

import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class LogUtil {
    public static final boolean DEBUG = true;

    private static final String TAG = "ThingChartDemo";


    public static void d(String msg) {
        g_2.v("ThingChartDemo--", msg, "ThingChartDemo");
    }

    public static void e(String msg) {
        g_2.j("ThingChartDemo--", msg, "ThingChartDemo");
    }

    public static void i(String msg) {
        AfterMarketUtils.printLog("ThingChartDemo--", msg, "ThingChartDemo");
    }

    // tag 不参与输出
    public static void d(String tag, String msg) {
        g_2.v("ThingChartDemo--", msg, "ThingChartDemo");
    }

    public static void e(String tag, String msg) {
        g_2.j("ThingChartDemo--", msg, "ThingChartDemo");
    }

}
