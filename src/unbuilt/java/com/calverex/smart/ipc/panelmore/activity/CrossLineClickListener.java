/*
 * Sends clicks from the multi cross-line screen to its save, add-line, delete-line or back
 * handler, chosen by the kind set when the listener is built. Each handler is a static method
 * given the activity and the clicked view.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;

public final /* synthetic */ class CrossLineClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CameraMultiCrossLineActivity activity;

    public /* synthetic */ CrossLineClickListener(CameraMultiCrossLineActivity cameraMultiCrossLineActivity, int kind) {
        this.kind = kind;
        this.activity = cameraMultiCrossLineActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 saves, 1 adds and 2 deletes, while 3 or any other value is treated as back.
        switch (this.kind) {
            case 0:
                CameraMultiCrossLineActivity.onSaveClick(this.activity, view);
                return;
            case 1:
                CameraMultiCrossLineActivity.onAddLineClick(this.activity, view);
                return;
            case 2:
                CameraMultiCrossLineActivity.onDeleteLineClick(this.activity, view);
                return;
            default:
                CameraMultiCrossLineActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
