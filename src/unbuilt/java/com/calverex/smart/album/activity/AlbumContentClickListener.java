/*
 * Dispatches clicks on the album content screen to one of five static handlers, chosen by the
 * action index given at construction. Index 0 shares, 1 deletes, 2 downloads, 3 opens bird
 * identity, and any other value closes bird identity. Each handler receives the stored activity
 * and the clicked view.
 */
package com.calverex.smart.album.activity;

import android.view.View;

public final class AlbumContentClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built; one instance is needed per view and handler pairing.
     */
    public final int action;
    public final AlbumContentActivity activity;

    public AlbumContentClickListener(AlbumContentActivity albumContentActivity, int i) {
        this.action = i;
        this.activity = albumContentActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AlbumContentActivity albumContentActivity = this.activity;
        switch (i) {
            case 0:
                AlbumContentActivity.handleShareClick(albumContentActivity, view);
                return;
            case 1:
                AlbumContentActivity.handleDeleteClick(albumContentActivity, view);
                return;
            case 2:
                AlbumContentActivity.handleDownloadClick(albumContentActivity, view);
                return;
            case 3:
                AlbumContentActivity.handleBirdIdentityClick(albumContentActivity, view);
                return;
            // Every index outside 0 to 3, negative values included, reaches the close handler.
            default:
                AlbumContentActivity.handleBirdCloseClick(albumContentActivity, view);
                return;
        }
    }
}
