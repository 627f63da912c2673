/*
 * Passes a click, with the activity and the clicked view, to CameraPhotoActivity's companion
 * helpers. Action 0 shares the media and any other action downloads it.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.view.View;

public final class CameraPhotoClickListener implements View.OnClickListener {
    public final int action;
    public final CameraPhotoActivity activity;

    public CameraPhotoClickListener(CameraPhotoActivity cameraPhotoActivity, int i) {
        this.action = i;
        this.activity = cameraPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CameraPhotoActivity.Companion.shareMedia(this.activity, view);
                return;
            default:
                CameraPhotoActivity.Companion.downloadMedia(this.activity, view);
                return;
        }
    }
}
