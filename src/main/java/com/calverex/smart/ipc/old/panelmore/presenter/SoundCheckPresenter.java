package com.calverex.smart.ipc.old.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.presenter.CameraSoundCheckPresenter;

/** The older sound detection page (SoundCheckActivity): the sound detection rows of the current page. */
public class SoundCheckPresenter extends CameraSoundCheckPresenter {
    public SoundCheckPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId);
    }
}
