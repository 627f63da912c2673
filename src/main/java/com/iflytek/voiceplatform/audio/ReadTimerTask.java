/*
 * One-shot task, run on a Timer thread 80 ms after capture starts, that asks the PcmRecorder to
 * start its polling loop.
 */
package com.iflytek.voiceplatform.audio;

import com.iflytek.ys.core.util.log.Logger2;

import java.util.TimerTask;

class ReadTimerTask extends TimerTask {

    private final PcmRecorder recorder;

    public ReadTimerTask(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        Logger2.debug("PcmRecorder", "startReadTimer");
        PcmRecorder.doTimerRead(this.recorder);
    }
}
