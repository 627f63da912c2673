/*
 * Forwards clicks on the doorbell voice manager screen to its add-voice handler for kind 0 and to
 * its back handler otherwise.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;

public final /* synthetic */ class DoorbellVoiceManagerClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ DoorbellVoiceManagerActivity activity;

    public /* synthetic */ DoorbellVoiceManagerClickListener(DoorbellVoiceManagerActivity doorbellVoiceManagerActivity, int kind) {
        this.kind = kind;
        this.activity = doorbellVoiceManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        // There is no error branch, so an unexpected kind such as 5 behaves as back.
        switch (this.kind) {
            case 0:
                DoorbellVoiceManagerActivity.onAddVoiceClick(this.activity, view);
                return;
            default:
                DoorbellVoiceManagerActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
