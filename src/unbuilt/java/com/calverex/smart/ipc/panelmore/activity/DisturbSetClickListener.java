/*
 * Serves two screens with one click listener. Kind 0 adds a no-disturb period on the indoor
 * receiver screen, and every other kind adds a voice on the doorbell voice screen.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;

import com.calverex.stencil.base.activity.BaseActivity;

public final /* synthetic */ class DisturbSetClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ BaseActivity activity;

    public /* synthetic */ DisturbSetClickListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // The stored activity is cast by kind. Kind 0 needs a
        // CameraIndoorReceiverDisturbSetActivity and any other kind needs a
        // DoorbellVoiceSetActivity, or the cast throws.
        switch (this.kind) {
            case 0:
                CameraIndoorReceiverDisturbSetActivity.onAddPeriodClick((CameraIndoorReceiverDisturbSetActivity) this.activity, view);
                return;
            default:
                DoorbellVoiceSetActivity.onAddVoiceClick((DoorbellVoiceSetActivity) this.activity, view);
                return;
        }
    }
}
