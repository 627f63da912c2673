/*
 * Handles button presses in a DialogBuilder dialog for either the multi cross-line screen or the
 * multi-screen snapshot screen. It returns the chosen handler's boolean result to the dialog.
 */
package com.calverex.smart.ipc.panelmore.activity;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

public final /* synthetic */ class MultiCameraDialogClickListener implements DialogBuilder.DialogClick {
    public final /* synthetic */ int kind;
    public final /* synthetic */ BaseCameraActivity activity;

    public /* synthetic */ MultiCameraDialogClickListener(BaseCameraActivity baseCameraActivity, int kind) {
        this.kind = kind;
        this.activity = baseCameraActivity;
    }

    @Override
    public final boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
        // Kind 0 expects a CameraMultiCrossLineActivity, and every other kind casts to
        // CameraMultiScreenNapShotActivity, so a mismatched pair fails with ClassCastException.
        // The dialog and click value are handed on unchanged.
        switch (this.kind) {
            case 0:
                return CameraMultiCrossLineActivity.onSaveDialogClick((CameraMultiCrossLineActivity) this.activity, dialogBuilder, click);
            default:
                return CameraMultiScreenNapShotActivity.onSaveDialogClick((CameraMultiScreenNapShotActivity) this.activity, dialogBuilder, click);
        }
    }
}
