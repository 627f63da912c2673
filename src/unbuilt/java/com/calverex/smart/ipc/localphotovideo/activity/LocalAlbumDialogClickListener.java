/*
 * Adapts a LocalAlbumActivity dialog handler to DialogBuilder.DialogClick, passing on the builder
 * and the clicked button.
 */
package com.calverex.smart.ipc.localphotovideo.activity;

import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

public final class LocalAlbumDialogClickListener implements DialogBuilder.DialogClick {
    public final int action;
    public final LocalAlbumActivity activity;

    public LocalAlbumDialogClickListener(LocalAlbumActivity localAlbumActivity, int i) {
        this.action = i;
        this.activity = localAlbumActivity;
    }

    @Override
    public final boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
        // Only 0 selects the primary handler; every other code, not just 1, goes to the secondary
        // one. The handler's boolean is returned unchanged.
        switch (this.action) {
            case 0:
                return LocalAlbumActivity.onPrimaryDialogClick(this.activity, dialogBuilder, click);
            default:
                return LocalAlbumActivity.onSecondaryDialogClick(this.activity, dialogBuilder, click);
        }
    }
}
