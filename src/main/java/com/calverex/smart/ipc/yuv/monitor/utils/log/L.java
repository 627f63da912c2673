package com.calverex.smart.ipc.yuv.monitor.utils.log;

/** The camera monitor's log, written through the camera module's log. */
public class L {

    public static void d(String tag, String msg) {
        com.calverex.smart.camera.utils.L.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        com.calverex.smart.camera.utils.L.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        com.calverex.smart.camera.utils.L.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        com.calverex.smart.camera.utils.L.e(tag, msg);
    }
}
