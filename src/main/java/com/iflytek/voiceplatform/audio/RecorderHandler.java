/*
 * Runs PcmRecorder start and release messages, delayed releases included, in posting order on the
 * Looper of the thread that built the recorder. Other message codes are ignored.
 */
package com.iflytek.voiceplatform.audio;

import android.os.Handler;
import android.os.Message;

class RecorderHandler extends Handler {

    private final PcmRecorder recorder;

    public RecorderHandler(PcmRecorder recorderr) {
        this.recorder = recorderr;
    }

    // 0 starts recording, 1 releases the recorder
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PcmRecorder.doStart(recorder);
                break;
            case 1:
                PcmRecorder.doRelease(recorder);
                break;
        }
    }
}
