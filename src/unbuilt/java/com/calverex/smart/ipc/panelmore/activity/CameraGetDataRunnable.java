/*
 * Runs a refresh on one of several camera setting screens, chosen by kind. It casts the stored
 * base activity to the screen type that kind expects. Four kinds apply fetched data to their
 * screen, and the rest refresh the record timing view.
 */
package com.calverex.smart.ipc.panelmore.activity;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;

public final /* synthetic */ class CameraGetDataRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ BaseCameraActivity activity;

    public /* synthetic */ CameraGetDataRunnable(BaseCameraActivity baseCameraActivity, int kind) {
        this.kind = kind;
        this.activity = baseCameraActivity;
    }

    @Override
    public final void run() {
        // The activity must match its kind. Kind 2 expects a CameraOutOffBoundsSetActivity, so
        // passing a CameraPrivacyZoneSettingActivity with kind 2 throws ClassCastException at the
        // cast. Kinds 0 to 3 apply data, and any other value refreshes the timing view.
        switch (this.kind) {
            case 0:
                CameraMultiCrossLineActivity$initLiveDataObserver$1$3$getData$1.applyData((CameraMultiCrossLineActivity) this.activity);
                return;
            case 1:
                CameraMultiScreenNapShotActivity$initLiveDataObserver$1$3$getData$1.applyData((CameraMultiScreenNapShotActivity) this.activity);
                return;
            case 2:
                CameraOutOffBoundsSetActivity$setRenderBitmap$getData$1.applyData((CameraOutOffBoundsSetActivity) this.activity);
                return;
            case 3:
                CameraPrivacyZoneSettingActivity$setRenderBitmap$getData$1.applyData((CameraPrivacyZoneSettingActivity) this.activity);
                return;
            default:
                CameraRecordModeTimingSettingActivity.refreshTimingView((CameraRecordModeTimingSettingActivity) this.activity);
                return;
        }
    }
}
