/*
 * Forwards a progress-view cancel to a CameraMJEPGActivity. The action code fixed at construction
 * chooses the method: 0 cancels only the download, and any other value cancels the download and
 * closes the screen.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import com.calverex.smart.camera.uiview.view.CloudProgressView;

public final class CameraMjepgCancelListener implements CloudProgressView.OnCancelListener {
    public final int action;
    public final CameraMJEPGActivity activity;

    public CameraMjepgCancelListener(CameraMJEPGActivity cameraMJEPGActivity, int i) {
        this.action = i;
        this.activity = cameraMJEPGActivity;
    }

    @Override
    public final void onCancel() {
        switch (this.action) {
            case 0:
                this.activity.cancelDownloadOnCancel();
                return;
            default:
                this.activity.cancelDownloadAndCloseOnCancel();
                return;
        }
    }
}
