/*
 * Turns MediaPlayer info events into buffering notices: buffering start becomes notice 206 and
 * buffering end notice 207, each delivered to the client callback on the main thread.
 */
package com.iflytek.voiceplatform.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logger2;

class InfoListener implements MediaPlayer.OnInfoListener {
	public final VoicePlayer player;

	public InfoListener(VoicePlayer player) {
		this.player = player;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int arg2) {
		Logger2.debug("IflyMediaPlayerV2", "onInfo() what = " + what + ", extra = " + arg2);
		// Only the two buffering codes are claimed by returning true; every other info code is
		// just logged and returns false to report it as unhandled.
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (Logger2.isDebugEnabled()) {
				Logger2.debug("IflyMediaPlayerV2", "onInfo() buffering start");
			}
			this.player.sendCallbackMessage(206/* NOTICE_BUFFERING_START */, 0);
			return true;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (Logger2.isDebugEnabled()) {
				Logger2.debug("IflyMediaPlayerV2", "onInfo() buffering end");
			}
			this.player.sendCallbackMessage(207/* NOTICE_BUFFERING_END */, 0);
			return true;
		}
		return false;
	}
}
