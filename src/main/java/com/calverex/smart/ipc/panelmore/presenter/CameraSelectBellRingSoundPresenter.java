package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The chime's ring tune page opened from the chime settings (CameraSelectBellRingSoundActivity): the chime's tunes as on SelectRingToneActivity. */
public class CameraSelectBellRingSoundPresenter extends SelectRingTonePresenter {
    public CameraSelectBellRingSoundPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId);
    }
}
