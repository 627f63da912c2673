package com.luck.picture.lib.camera;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView;

/**
 * Prepared listener of the local album's video view. (The camera view's own prepared listener,
 * type 0, lives inside the picture-selector library, which never builds this class for it.)
 */
public final class AlbumVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    public final ViewGroup view;

    public AlbumVideoPreparedListener(ViewGroup viewGroup, int type) {
        this.type = type;
        this.view = viewGroup;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        LocalAlbumVideoView.onMediaPrepared((LocalAlbumVideoView) this.view, mediaPlayer);
    }
}
