/*
 * Runs one of two UI steps for CameraPhotoActivity2 through its companion helpers. Action 0 shows
 * the loading dialog and any other value shows the load-error toast.
 */
package com.calverex.smart.ipc.messagecenter.activity;

public final class CameraPhoto2Runnable implements Runnable {
    public final int action;
    public final CameraPhotoActivity2 activity;

    public CameraPhoto2Runnable(CameraPhotoActivity2 cameraPhotoActivity2, int i) {
        this.action = i;
        this.activity = cameraPhotoActivity2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CameraPhotoActivity2.Companion.displayLoadingDialog(this.activity);
                return;
            default:
                CameraPhotoActivity2.Companion.showLoadErrorToast(this.activity);
                return;
        }
    }
}
