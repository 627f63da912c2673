/*
 * Forwards MediaPlayer buffering progress, a 0 to 100 percentage, to the player's callback by
 * posting it as notice 208 in arg1; CallbackHandler delivers it on the main thread.
 */
package com.iflytek.voiceplatform.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger2;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	public final VoicePlayer player;

	public BufferingListener(VoicePlayer player) {
		this.player = player;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (Logger2.isDebugEnabled()) {
			Logger2.debug("IflyMediaPlayerV2", "onBufferingUpdate() percent = " + percent);
		}
		this.player.sendCallbackMessage(208/* NOTICE_BUFFERING_UPDATE */, percent);
	}
}
