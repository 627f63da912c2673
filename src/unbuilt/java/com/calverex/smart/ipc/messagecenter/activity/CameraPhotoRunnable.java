package com.calverex.smart.ipc.messagecenter.activity;

/**
 * Posted work for the photo screen. Action 0 shows the loading dialog and any other value shows
 * the load error toast.
 */
public final class CameraPhotoRunnable implements Runnable {
    public final int action;
    public final CameraPhotoActivity activity;

    public CameraPhotoRunnable(CameraPhotoActivity cameraPhotoActivity, int i) {
        this.action = i;
        this.activity = cameraPhotoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CameraPhotoActivity.showLoadingDialogOnUi(this.activity);
                return;
            default:
                CameraPhotoActivity$initZoomableImageView$1$listener$1.showLoadErrorToast(this.activity);
                return;
        }
    }
}
