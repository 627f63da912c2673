/*
 * Routes a view click to one of three static handlers on the owning activity, chosen by the action
 * code fixed at construction.
 */
package com.calverex.smart.ipc.localphotovideo.activity;

import android.view.View;

public final class AbsAlbumContentClickListener implements View.OnClickListener {
    public final int action;
    public final AbsAlbumContentActivity activity;

    public AbsAlbumContentClickListener(AbsAlbumContentActivity absAlbumContentActivity, int i) {
        this.action = i;
        this.activity = absAlbumContentActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 or 1, negative values included, falls through to onOtherViewClick,
        // so no code is left unhandled.
        switch (this.action) {
            case 0:
                AbsAlbumContentActivity.onPrimaryViewClick(this.activity, view);
                return;
            case 1:
                AbsAlbumContentActivity.onSecondaryViewClick(this.activity, view);
                return;
            default:
                AbsAlbumContentActivity.onOtherViewClick(this.activity, view);
                return;
        }
    }
}
