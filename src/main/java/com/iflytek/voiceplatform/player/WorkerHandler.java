/*
 * Runs the player's media work on its own HandlerThread. Public calls queue message codes, and
 * this handler runs the matching VoicePlayer handle method one message at a time in queue order,
 * so play, stop and destroy never overlap on this thread.
 */
package com.iflytek.voiceplatform.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.voiceplatform.media.player.source.Playable;
import com.iflytek.ys.core.util.log.Logger2;

class WorkerHandler extends Handler {
	public final VoicePlayer player;

	public WorkerHandler(VoicePlayer player, Looper looper) {
		super(looper);
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes 1, 2 and 5 must match VoicePlayer's MSG_START, MSG_STOP and MSG_DESTROY; an
		// unknown code is ignored.
		switch (msg.what) {
		case 1/* MSG_START */:
			Logger2.debug("IflyMediaPlayerV2", "MSG_START");
			this.player.handlePlay2((Playable) msg.obj);
			break;
		case 2/* MSG_STOP */:
			Logger2.debug("IflyMediaPlayerV2", "MSG_STOP");
			this.player.handleStop2();
			break;
		case 3 /* MSG_PAUSE */:
			Logger2.debug("IflyMediaPlayerV2", "MSG_PAUSE");
			this.player.handlePause2();
			break;
		case 4 /* MSG_RESUME */:
			Logger2.debug("IflyMediaPlayerV2", "MSG_RESUME");
			this.player.handleResume2();
			break;
		case 5 /* MSG_DESTROY */:
			Logger2.debug("IflyMediaPlayerV2", "MSG_DESTROY");
			this.player.handleDestroy2();
			break;
		case 6 /* MSG_SEEK_TO */: {
			if (Logger2.isDebugEnabled()) {
				Logger2.debug("IflyMediaPlayerV2", "MSG_SEEK_TO");
			}
			// arg1 is the target position in milliseconds passed on to MediaPlayer.seekTo.
			this.player.handleSeekTo2(msg.arg1);
		}
			break;
		}
	}
}
