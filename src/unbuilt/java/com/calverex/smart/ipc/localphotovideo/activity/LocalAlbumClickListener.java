/*
 * Forwards a view click, together with its activity, to one of three static LocalAlbumActivity
 * handlers picked by the action code set in the constructor.
 */
package com.calverex.smart.ipc.localphotovideo.activity;

import android.view.View;

public final class LocalAlbumClickListener implements View.OnClickListener {
    public final int action;
    public final LocalAlbumActivity activity;

    public LocalAlbumClickListener(LocalAlbumActivity localAlbumActivity, int i) {
        this.action = i;
        this.activity = localAlbumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 have their own handlers; every other value, negative ones included, reaches
        // onOtherViewClick.
        switch (this.action) {
            case 0:
                LocalAlbumActivity.onPrimaryViewClick(this.activity, view);
                return;
            case 1:
                LocalAlbumActivity.onSecondaryViewClick(this.activity, view);
                return;
            default:
                LocalAlbumActivity.onOtherViewClick(this.activity, view);
                return;
        }
    }
}
