/*
 * Forwards clicks on the out-of-bounds setting screen to its save handler for kind 0 and to its
 * back handler for every other kind.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;

public final /* synthetic */ class OutOffBoundsClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CameraOutOffBoundsSetActivity activity;

    public /* synthetic */ OutOffBoundsClickListener(CameraOutOffBoundsSetActivity cameraOutOffBoundsSetActivity, int kind) {
        this.kind = kind;
        this.activity = cameraOutOffBoundsSetActivity;
    }

    @Override
    public final void onClick(View view) {
        // With only two branches, kind 1 and any stray value behave the same.
        switch (this.kind) {
            case 0:
                CameraOutOffBoundsSetActivity.onSaveClick(this.activity, view);
                return;
            default:
                CameraOutOffBoundsSetActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
