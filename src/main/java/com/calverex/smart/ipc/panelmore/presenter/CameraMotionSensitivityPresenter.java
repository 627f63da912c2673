package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.func.FuncMotionMonitorSensitivity;

/**
 * The motion sensitivity page (CameraMotionSensitivityActivity): the sensitivities of
 * FuncMotionMonitorSensitivity (data point motion_sensitivity).
 */
public class CameraMotionSensitivityPresenter extends CameraFuncListPresenter {
    public CameraMotionSensitivityPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, "motion_sensitivity", FuncMotionMonitorSensitivity::new);
    }
}
