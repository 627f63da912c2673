/*
 * Forwards a MediaPlayer completion to a static handler picked by an integer kind set at
 * construction, handing it the stored target cast to that handler's type together with the player.
 * Kinds 0, 1 and 2 select fixed handlers, and any other value goes to the default. Kind 0 treats
 * the target as a Kotlin Function1 rather than a view, so callers must pair each kind with the
 * matching target type.
 */
package com.calverex.smart.activator.ui.kit.viewutil;

import android.media.MediaPlayer;

import com.calverex.smart.audiospectrum.AudioSpectrumInstance;
import com.calverex.smart.camera.audiomanager.player.AudioPlayer;
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView;

import kotlin.jvm.functions.Function1;

// Forwards completion events to one of several targets, chosen by kind
public final class DelegatingCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    public DelegatingCompletionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Each case returns right after its call, so exactly one handler runs per completion; a
        // target of the wrong type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                VideoPlayView.invokeCompletionListener((Function1) this.target, mediaPlayer);
                return;
            case 1:
                AudioSpectrumInstance.onPlaybackCompletion((AudioSpectrumInstance) this.target, mediaPlayer);
                return;
            case 2:
                AudioPlayer.onPlayCompletion((AudioPlayer) this.target, mediaPlayer);
                return;
            default:
                LocalAlbumVideoView.onVideoCompletion((LocalAlbumVideoView) this.target, mediaPlayer);
                return;
        }
    }
}
