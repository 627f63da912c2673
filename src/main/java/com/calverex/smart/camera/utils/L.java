package com.calverex.smart.camera.utils;

/** The camera side's log front: the same lines and switch as the smart-home side's L. */
public class L {
    public static void v(String tag, String msg) {
        com.calverex.smart.android.common.utils.L.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        com.calverex.smart.android.common.utils.L.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        com.calverex.smart.android.common.utils.L.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        com.calverex.smart.android.common.utils.L.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        com.calverex.smart.android.common.utils.L.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        com.calverex.smart.android.common.utils.L.e(tag, msg, tr);
    }
}
