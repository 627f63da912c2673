/*
 * Starts playback as soon as asynchronous preparation finishes, then posts notice 200, so by the
 * time the client's onPrepared runs the state is already PLAY and progress ticks have started.
 */
package com.iflytek.voiceplatform.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger2;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	public final VoicePlayer player;

	public PreparedListener(VoicePlayer player) {
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger2.debug("IflyMediaPlayerV2", "onPrepared mp = " + mp);
		this.player.prepared = true;
		this.player.handlePlayback(this.player.getMediaPlayer());
		this.player.sendCallbackMessage(200/* NOTICE_PREPARE */, 0);
	}
}
