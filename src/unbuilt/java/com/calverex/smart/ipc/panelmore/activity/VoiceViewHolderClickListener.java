/*
 * Carries an owner and a second value so one click listener can serve four screens. It handles a
 * row in the doorbell voice manager list and the name label on the cross-line, snapshot and
 * privacy zone screens.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;
import android.widget.TextView;

public final /* synthetic */ class VoiceViewHolderClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    /**
     * Owner is the adapter or activity, and value is the view holder or TextView. Both are cast
     * only when a click arrives.
     */
    public final /* synthetic */ Object owner;
    public final /* synthetic */ Object value;

    public /* synthetic */ VoiceViewHolderClickListener(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects the voice list adapter and its ViewHolder. Kinds 1, 2 and any other value
        // expect an activity plus the TextView being named. For example, kind 2 casts owner to
        // CameraMultiScreenNapShotActivity.
        switch (this.kind) {
            case 0:
                DoorbellVoiceManagerActivity.VoiceListAdapter.ViewHolder.onItemViewClick((DoorbellVoiceManagerActivity.VoiceListAdapter) this.owner, (DoorbellVoiceManagerActivity.VoiceListAdapter.ViewHolder) this.value, view);
                return;
            case 1:
                CameraMultiCrossLineActivity.onLineNameClick((CameraMultiCrossLineActivity) this.owner, (TextView) this.value, view);
                return;
            case 2:
                CameraMultiScreenNapShotActivity.onAreaNameClick((CameraMultiScreenNapShotActivity) this.owner, (TextView) this.value, view);
                return;
            default:
                CameraPrivacyZoneSettingActivity.onZoneNameClick((CameraPrivacyZoneSettingActivity) this.owner, (TextView) this.value, view);
                return;
        }
    }
}
