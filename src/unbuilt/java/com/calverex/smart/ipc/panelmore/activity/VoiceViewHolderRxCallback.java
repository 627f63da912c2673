/*
 * Serves as the RXClickUtils click callback for a doorbell voice set list row. It forwards taps to
 * the holder's play handler or its select handler according to kind.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;

import com.calverex.smart.camera.utils.RXClickUtils;

public final /* synthetic */ class VoiceViewHolderRxCallback implements RXClickUtils.IRxCallback {
    public final /* synthetic */ int kind;
    public final /* synthetic */ DoorbellVoiceSetActivity.VoiceListAdapter.ViewHolder holder;

    public /* synthetic */ VoiceViewHolderRxCallback(DoorbellVoiceSetActivity.VoiceListAdapter.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.holder = viewHolder;
    }

    @Override
    public final void rxOnClick(View view) {
        // Kind 0 plays the voice and any other kind selects it, always acting on the holder bound
        // when the callback was created.
        switch (this.kind) {
            case 0:
                DoorbellVoiceSetActivity.VoiceListAdapter.ViewHolder.onVoicePlayClick(this.holder, view);
                return;
            default:
                DoorbellVoiceSetActivity.VoiceListAdapter.ViewHolder.onVoiceSelectClick(this.holder, view);
                return;
        }
    }
}
