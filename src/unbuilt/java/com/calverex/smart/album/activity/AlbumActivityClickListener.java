/*
 * Serves two clicks on the album screen with one class, chosen by the action index fixed at
 * construction. Index 0 calls the toolbar back handler; any other value calls the delete-files
 * handler.
 */
package com.calverex.smart.album.activity;

import android.view.View;

public final class AlbumActivityClickListener implements View.OnClickListener {
    public final int action;
    public final AlbumActivity activity;

    public AlbumActivityClickListener(AlbumActivity albumActivity, int i) {
        this.action = i;
        this.activity = albumActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AlbumActivity albumActivity = this.activity;
        switch (i) {
            case 0:
                AlbumActivity.onToolbarBackClick(albumActivity, view);
                return;
            // Any index other than 0, not only 1, ends here.
            default:
                AlbumActivity.onDeleteFilesClick(albumActivity, view);
                return;
        }
    }
}
