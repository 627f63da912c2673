package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.func.FuncSoundSensitivityMode;

/**
 * The sound sensitivity page (CameraSoundSensitivityActivity): the sensitivities of
 * FuncSoundSensitivityMode (data point decibel_sensitivity).
 */
public class CameraSoundSensitivityPresenter extends CameraFuncListPresenter {
    public CameraSoundSensitivityPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, "decibel_sensitivity", FuncSoundSensitivityMode::new);
    }
}
