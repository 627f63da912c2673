/*
 * Carries one position and duration sample from the timer thread and hands it to the client's
 * onProgress when run; a null callback at run time drops the sample.
 */
package com.iflytek.voiceplatform.player;

class ProgressNotifier implements Runnable {
	public final PositionTicker ticker;
	public final int position;
	public final int duration;

	public ProgressNotifier(PositionTicker ticker, int position, int duration) {
		this.ticker = ticker;
		this.position = position;
		this.duration = duration;
	}

	@Override
	public void run() {
		if (this.ticker.player.callback != null) {
			this.ticker.player.callback.onProgress(this.position, this.duration);
		}
	}
}
