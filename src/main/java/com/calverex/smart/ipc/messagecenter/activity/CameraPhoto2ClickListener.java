/*
 * Passes a click, with the activity and the clicked view, to CameraPhotoActivity2's companion
 * helpers. Action 0 shares and any other action downloads, so both buttons can use one listener
 * class.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.view.View;

public final class CameraPhoto2ClickListener implements View.OnClickListener {
    public final int action;
    public final CameraPhotoActivity2 activity;

    public CameraPhoto2ClickListener(CameraPhotoActivity2 cameraPhotoActivity2, int i) {
        this.action = i;
        this.activity = cameraPhotoActivity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CameraPhotoActivity2.Companion.onShareClick(this.activity, view);
                return;
            default:
                CameraPhotoActivity2.Companion.onDownloadClick(this.activity, view);
                return;
        }
    }
}
