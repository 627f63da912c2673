/*
 * Handles MediaPlayer errors by clearing prepared, stopping the progress timer, resetting the
 * player and posting notice 202 with the what code.
 */
package com.iflytek.voiceplatform.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger2;

class ErrorListener implements MediaPlayer.OnErrorListener {
	public final VoicePlayer player;

	public ErrorListener(VoicePlayer player) {
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int arg2) {
		Logger2.debug("IflyMediaPlayerV2", "onError what = " + what);
		this.player.prepared = false;
		this.player.cancelTimeTicker2();
		if (null != mp) {
			mp.reset();
		}
		this.player.sendCallbackMessage(202/* NOTICE_ERROR */, what);
		// Returning true marks the error as handled, so MediaPlayer does not also call the
		// completion listener.
		return true;
	}
}
