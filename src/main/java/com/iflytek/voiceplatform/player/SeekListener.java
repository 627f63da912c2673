/*
 * Reports that an asynchronous seek started by handleSeekTo2 has finished by posting notice 209,
 * which calls the client's onSeekComplete on the main thread.
 */
package com.iflytek.voiceplatform.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger2;

class SeekListener implements MediaPlayer.OnSeekCompleteListener {
	public final VoicePlayer player;

	public SeekListener(VoicePlayer player) {
		this.player = player;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if (Logger2.isDebugEnabled()) {
			Logger2.debug("IflyMediaPlayerV2", "onSeekComplete() mp = " + mp);
		}
		this.player.sendCallbackMessage(209/* NOTICE_SEEK_COMPLETE */, 0);
	}
}
