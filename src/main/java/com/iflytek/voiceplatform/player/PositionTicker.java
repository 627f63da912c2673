/*
 * Timer task that, while the state is PLAY, reads the position and duration in milliseconds and
 * posts them to HandlerProvider's handler as a ProgressNotifier.
 */
package com.iflytek.voiceplatform.player;

import com.iflytek.ys.core.thread.HandlerProvider;
import com.iflytek.ys.core.util.log.Logger2;

import java.util.TimerTask;

class PositionTicker extends TimerTask {
	public final VoicePlayer player;

	public PositionTicker(VoicePlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		// The player's lock keeps this read from overlapping play, stop or destroy on the worker
		// thread.
		synchronized (this.player.lock) {
			if (this.player.getState() == PlayerState.PLAY) {
				try {
					final int currentPosition = this.player.getMediaPlayer().getCurrentPosition();
					final int duration = this.player.getDuration2();
					HandlerProvider.getHandler().post(new ProgressNotifier(this, currentPosition, duration));
				} catch (Exception e) {
					Logger2.debug("IflyMediaPlayerV2", "run() timer task execution fail", e);
				}
			}
		}
	}
}
