package com.luck.picture.lib.camera;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView;

/**
 * Prepared listener of the local album's video view. (The camera view's own prepared listener,
 * type 0, lives inside the picture-selector library, which never builds this class for it.)
 */
public final class a_2 implements MediaPlayer.OnPreparedListener {
    public final int b;
    public final ViewGroup c;

    public a_2(ViewGroup viewGroup, int type) {
        this.b = type;
        this.c = viewGroup;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        LocalAlbumVideoView.onMediaPrepared((LocalAlbumVideoView) this.c, mediaPlayer);
    }
}
