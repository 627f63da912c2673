/*
 * Passes a click on CameraVideoActivity's buttons to its handlers with the clicked view. Action 0
 * shares the video and any other action downloads it.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.view.View;

public final class CameraVideoClickListener implements View.OnClickListener {
    public final int action;
    public final CameraVideoActivity activity;

    public CameraVideoClickListener(CameraVideoActivity cameraVideoActivity, int i) {
        this.action = i;
        this.activity = cameraVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.shareVideoOnClick(view);
                return;
            default:
                this.activity.downloadVideoOnClick(view);
                return;
        }
    }
}
