/*
 * Runs a UI step for CameraPhotoActivity as a Runnable. Action 0 creates the loading dialog
 * through the companion, and any other value shows the load_error string as a toast through
 * CameraToastUtil, with the activity as the context.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;

public final class CameraPhotoRunnable implements Runnable {
    public final int action;
    public final CameraPhotoActivity activity;

    public CameraPhotoRunnable(CameraPhotoActivity cameraPhotoActivity, int i) {
        this.action = i;
        this.activity = cameraPhotoActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CameraPhotoActivity.Companion.createLoadingDialog(this.activity);
                return;
            default:
                CameraToastUtil.showToast(this.activity, R.string.load_error);
                return;
        }
    }
}
