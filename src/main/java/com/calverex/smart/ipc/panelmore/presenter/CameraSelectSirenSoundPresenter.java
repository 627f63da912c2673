package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.func.FuncSelectSirenSounds;

/** The camera's siren sound page (CameraSelectSirenSoundActivity, opened from the siren page). */
public class CameraSelectSirenSoundPresenter extends DpFuncSelectPresenter {
    public CameraSelectSirenSoundPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, FuncSelectSirenSounds.DP_SIREN_SOUND, FuncSelectSirenSounds::new);
    }
}
