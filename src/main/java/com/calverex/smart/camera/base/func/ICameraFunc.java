package com.calverex.smart.camera.base.func;

import android.os.Handler;

/**
 * One function of a camera's settings pages: whether the device supports it and what a tap, check
 * or switch on one of its rows does. Results of an operation go to the
 * page's handler as messages.
 */
public interface ICameraFunc {
    /** How the user touched a row. */
    enum OPERATE_TYPE {
        CLICK,
        CHECK,
        SWITCH
    }

    String getId();

    boolean isSupport();

    void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler);
}
