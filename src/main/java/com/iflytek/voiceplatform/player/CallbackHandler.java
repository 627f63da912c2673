/*
 * Delivers player notices to the client's PlayerCallback on the main thread. The player and its
 * listeners post codes 200 to 210 through VoicePlayer.sendCallbackMessage, and each code maps to
 * one callback method. The callback field is read when a message is handled, not when it is sent,
 * so a null callback drops the notice and setCallback also affects notices already queued.
 */
package com.iflytek.voiceplatform.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.core.util.log.Logger2;

class CallbackHandler extends Handler {
	public final VoicePlayer player;

	public CallbackHandler(VoicePlayer player) {
		// Bound to the main looper, so every callback method runs on the main thread whichever
		// thread sent the notice.
		super(Looper.getMainLooper());
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes must match the literals used by the listeners and VoicePlayer's NOTICE constants;
		// an unknown code is ignored.
		switch (msg.what) {
		case 200/* NOTICE_PREPARE */:
			Logger2.debug("IflyMediaPlayerV2", "NOTICE_PREPARE");
			if (this.player.callback != null) {
				this.player.callback.onPrepared();
			}
			break;
		case 201/* NOTICE_COMPLETE */:
			Logger2.debug("IflyMediaPlayerV2", "NOTICE_COMPLETE");
			if (this.player.callback != null) {
				this.player.callback.onCompletion();
			}
			break;
		case 202/* NOTICE_ERROR */:
			// arg1 carries the error code: a MediaPlayer what value from ErrorListener, or 32769
			// or 32770 from VoicePlayer.
			int errorCode = msg.arg1;
			Logger2.debug("IflyMediaPlayerV2", "NOTICE_ERROR errorCode = " + errorCode);
			// The state drops to IDLE even when no callback is set, so isPlaying2, getDuration2
			// and stop2 treat the player as idle after any error.
			this.player.setState(PlayerState.IDLE);
			if (this.player.callback != null) {
				this.player.callback.onError(errorCode);
			}
			break;
		case 203/* NOTICE_STOP */:
			Logger2.debug("IflyMediaPlayerV2", "NOTICE_STOP");
			if (this.player.callback != null) {
				this.player.callback.onStop();
			}
			break;
		case 204/* NOTICE_PAUSE */:
			Logger2.debug("IflyMediaPlayerV2", "NOTICE_PAUSE");
			if (this.player.callback != null) {
				this.player.callback.onPause();
			}
			break;
		case 205/* NOTICE_RESUME */:
			Logger2.debug("IflyMediaPlayerV2", "NOTICE_RESUME");
			if (this.player.callback != null) {
				this.player.callback.onResume();
			}
			break;
		case 206/* NOTICE_BUFFERING_START */:
			if (Logger2.isDebugEnabled()) {
				Logger2.debug("IflyMediaPlayerV2", "NOTICE_BUFFERING_START");
			}
			if (this.player.callback != null) {
				this.player.callback.onBufferingStart();
			}
			break;
		case 207/* NOTICE_BUFFERING_END */:
			if (Logger2.isDebugEnabled()) {
				Logger2.debug("IflyMediaPlayerV2", "NOTICE_BUFFERING_END");
			}
			if (this.player.callback != null) {
				this.player.callback.onBufferingEnd();
			}
			break;
		case 208/* NOTICE_BUFFERING_UPDATE */: {
			if (Logger2.isDebugEnabled()) {
				Logger2.debug("IflyMediaPlayerV2", "NOTICE_BUFFERING_UPDATE");
			}
			if (this.player.callback != null) {
				// arg1 is the buffering percentage passed on by BufferingListener.
				this.player.callback.onBufferingUpdate(msg.arg1);
			}
		}
			break;
		case 209 /* NOTICE_SEEK_COMPLETE */: {
			if (Logger2.isDebugEnabled()) {
				Logger2.debug("IflyMediaPlayerV2", "NOTICE_SEEK_COMPLETE");
			}
			if (null != this.player.callback) {
				this.player.callback.onSeekComplete();
			}
		}
			break;
		case 210/* NOTICE_PREPARE_START */:
			if (Logger2.isDebugEnabled()) {
				Logger2.debug("IflyMediaPlayerV2", "NOTICE_PREPARE_START");
			}
			if (null != this.player.callback) {
				this.player.callback.onPrepareStart();
			}
			break;
		}
	}
}
