package com.calverex.smart.ipc.old.panelmore.view;

import android.content.Intent;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The older camera settings list, with its motion tracking and PIR dialogs. */
public interface ICameraSettingView extends IBaseListView {
    void showMotionTrackingDialog();

    void showPIRDialog();

    /** Leaves the camera's pages (after the camera was removed). */
    void exit(int result);

    /** Opens a page whose return reloads the list (requestCode 30001 or 30002). */
    void gotoActivity(Intent intent, int requestCode);
}
