/*
 * Sends clicks from the multi-screen snapshot screen to its save, add-area, delete-area or back
 * handler, picking one by the kind fixed in the constructor, so one class covers four buttons.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;

public final /* synthetic */ class NapShotClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CameraMultiScreenNapShotActivity activity;

    public /* synthetic */ NapShotClickListener(CameraMultiScreenNapShotActivity cameraMultiScreenNapShotActivity, int kind) {
        this.kind = kind;
        this.activity = cameraMultiScreenNapShotActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 saves, 1 adds and 2 deletes, and any other kind goes back, the same order as the
        // cross-line listener.
        switch (this.kind) {
            case 0:
                CameraMultiScreenNapShotActivity.onSaveClick(this.activity, view);
                return;
            case 1:
                CameraMultiScreenNapShotActivity.onAddAreaClick(this.activity, view);
                return;
            case 2:
                CameraMultiScreenNapShotActivity.onDeleteAreaClick(this.activity, view);
                return;
            default:
                CameraMultiScreenNapShotActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
