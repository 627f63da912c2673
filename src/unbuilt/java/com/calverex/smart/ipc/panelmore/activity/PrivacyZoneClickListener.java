/*
 * Dispatches clicks on the privacy zone setting screen to save, add-zone, delete-zone or back,
 * based on the kind stored at construction. Each handler takes the activity and the clicked view.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;

public final /* synthetic */ class PrivacyZoneClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CameraPrivacyZoneSettingActivity activity;

    public /* synthetic */ PrivacyZoneClickListener(CameraPrivacyZoneSettingActivity cameraPrivacyZoneSettingActivity, int kind) {
        this.kind = kind;
        this.activity = cameraPrivacyZoneSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 saves, 1 adds and 2 deletes, while 3 and all other values go back.
        switch (this.kind) {
            case 0:
                CameraPrivacyZoneSettingActivity.onSaveClick(this.activity, view);
                return;
            case 1:
                CameraPrivacyZoneSettingActivity.onAddZoneClick(this.activity, view);
                return;
            case 2:
                CameraPrivacyZoneSettingActivity.onDeleteZoneClick(this.activity, view);
                return;
            default:
                CameraPrivacyZoneSettingActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
