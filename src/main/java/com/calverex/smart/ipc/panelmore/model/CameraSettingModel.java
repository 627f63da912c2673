package com.calverex.smart.ipc.panelmore.model;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.utils.L;

/**
 * The camera settings page's model: operates one of the page's functions once the checks that may
 * hold a change back (IThingCameraSettingInterceptCallback) have let it through. The function
 * reports its result to the page's handler.
 */
public class CameraSettingModel {
    private static final String TAG = "CameraSettingModel";

    private final Handler handler;

    public CameraSettingModel(Handler handler) {
        this.handler = handler;
    }

    /** A switch or check row (id) was set to status and the change may go on. */
    public static void continueAfterIntercept(CameraSettingModel model, ICameraFunc func, String id, boolean status) {
        L.d(TAG, "continue " + id + " -> " + status);
        func.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, status, model.handler);
    }

    /** A row (id) was tapped and opening what it leads to may go on. */
    public static void continueClick(CameraSettingModel model, ICameraFunc func, String id) {
        L.d(TAG, "continue click " + id);
        func.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, model.handler);
    }

    /** A check that needed nothing further let the page go on. */
    public static void onFirstContinue() {
        L.d(TAG, "first check passed");
    }

    /** The second check let the page go on; nothing further is pending. */
    public static void onSecondContinue() {
        L.d(TAG, "second check passed");
    }
}
