/*
 * Click handler for a normal manual scene row. It forwards the clicked view, holder and scene to
 * one of two static NormalManualViewHolder handlers, chosen by the mode given at construction.
 */
package com.calverex.smart.scene.home.manual;

import android.view.View;

import com.calverex.smart.scene.model.NormalScene;

public final class NormalManualClickListener implements View.OnClickListener {

    public final int mode;

    public final NormalManualViewHolder holder;

    public final NormalScene scene;

    public NormalManualClickListener(NormalManualViewHolder holder, NormalScene scene, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.scene = scene;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 routes to onDetailClick; every other value, not just 1, routes to onExecuteClick.
        switch (this.mode) {
            case 0:
                NormalManualViewHolder.onDetailClick(this.holder, this.scene, v);
                return;
            default:
                NormalManualViewHolder.onExecuteClick(this.holder, this.scene, v);
                return;
        }
    }
}
