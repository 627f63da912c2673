/*
 * Receives the AudioRecord periodic notifications, one per 40 ms block, and performs each read
 * under the shared LOCK for its PcmRecorder.
 */
package com.iflytek.voiceplatform.audio;

import android.media.AudioRecord;

class PositionListener implements AudioRecord.OnRecordPositionUpdateListener {

    private final PcmRecorder recorder;

    public PositionListener(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
        //empty
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        // Skipped after release and while a ReadRunnable loop is doing the reading.
        if (PcmRecorder.getAudioRecord(this.recorder) != null && !PcmRecorder.isStopped(this.recorder)) {
            synchronized (PcmRecorder.getLock()) {
                PcmRecorder.doRead(this.recorder);
            }
        }
    }
}
