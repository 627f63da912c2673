package com.luck.picture.lib.camera;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView;

/**
 * Prepared listener shared by two views: type 0 routes to CustomCameraView, any other value to
 * LocalAlbumVideoView, so the view given must match the type or the cast throws.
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
        switch (this.b) {
            case 0:
                CustomCameraView.c((CustomCameraView) this.c, mediaPlayer);
                return;
            default:
                LocalAlbumVideoView.onMediaPrepared((LocalAlbumVideoView) this.c, mediaPlayer);
                return;
        }
    }
}
