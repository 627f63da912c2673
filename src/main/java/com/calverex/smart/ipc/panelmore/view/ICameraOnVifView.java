package com.calverex.smart.ipc.panelmore.view;

import android.content.Intent;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The ONVIF page (CameraOnVifActivity) as CameraOnVifPresenter drives it. */
public interface ICameraOnVifView extends IBaseListView {
    /** Opens a screen whose return the page hears under requestCOD. */
    void gotoActivityWithResult(Intent intent, int requestCOD);
}
