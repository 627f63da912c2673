/*
 * Handles the end of playback by stopping the progress timer and, unless the player is already
 * IDLE, posting notice 201 so the client's onCompletion runs on the main thread.
 */
package com.iflytek.voiceplatform.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger2;

class CompletionListener implements MediaPlayer.OnCompletionListener {
	public final VoicePlayer player;

	public CompletionListener(VoicePlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger2.debug("IflyMediaPlayerV2", "onCompletion");
		this.player.cancelTimeTicker2();
		if (this.player.getState() != PlayerState.IDLE) {
			this.player.sendCallbackMessage(201/* NOTICE_COMPLETE */, 0);
		}
	}
}
