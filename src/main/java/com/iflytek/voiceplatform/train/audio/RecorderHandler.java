/*
 * Runs AudioRecorder2 commands on the looper of its recording thread: 1 begins a recording from a
 * RecordRequest, 2 stops it, and 3 appends a PCM chunk. These codes must match the ones posted by
 * AudioRecorder2 and AudioRecorderCallback.
 */
package com.iflytek.voiceplatform.train.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.core.util.log.Logger2;

class RecorderHandler extends Handler {
    public final AudioRecorder2 recorder;

    public RecorderHandler(AudioRecorder2 recorder2, Looper looper) {
        super(looper);
        recorder = recorder2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                RecordRequest request = (RecordRequest) msg.obj;
                AudioRecorder2.beginRecordFor(this.recorder, RecordRequest.getRecordId(request),
                        request.dir, RecordRequest.getCallback(request));
                return;
            case 2:
                AudioRecorder2.handleStopCommand(this.recorder);
                return;
            case 3:
                Logger2.log("AudioRecord", "MSG_APPEND_DATA");
                // A chunk message whose obj is not a byte array is ignored, as are unknown command
                // codes.
                if (msg.obj instanceof byte[]) {
                    AudioRecorder2.appendDataFor(this.recorder, (byte[]) msg.obj);
                }
                return;
            default:
                return;
        }
    }
}
