/*
 * One click listener class for CameraVideoActivity2's buttons, with the handler chosen by the
 * action code set at construction. Codes 0 to 4 share, download, toggle orientation, toggle voice
 * and open the cloud view; each handler gets the activity itself and the clicked view.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.view.View;

public final class CameraVideo2ClickListener implements View.OnClickListener {
    public final int action;
    public final CameraVideoActivity2 activity;

    public CameraVideo2ClickListener(CameraVideoActivity2 cameraVideoActivity2, int i) {
        this.action = i;
        this.activity = cameraVideoActivity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.shareVideoOnClick(this.activity, view);
                return;
            case 1:
                this.activity.downloadVideoOnClick(this.activity, view);
                return;
            case 2:
                this.activity.toggleOrientationOnClick(this.activity, view);
                return;
            case 3:
                this.activity.toggleVoiceOnClick(this.activity, view);
                return;
            case 4:
                this.activity.cloudOnClick(this.activity, view);
                return;
            // Any code other than 0 to 4 cancels the download.
            default:
                this.activity.cancelDownloadOnClick(this.activity, view);
                return;
        }
    }
}
