/*
 * Polling loop, run on a ThreadExecutor thread when position notifications lag. It reads every 20
 * ms under LOCK until the AudioRecord is released or stops recording, then clears the stopped
 * flag.
 */
package com.iflytek.voiceplatform.audio;

import android.media.AudioRecord;

class ReadRunnable implements Runnable {

    private final PcmRecorder recorder;

    public ReadRunnable(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        boolean isRecording;
        synchronized (PcmRecorder.getLock()) {
            isRecording = PcmRecorder.getAudioRecord(recorder) != null
                    && (PcmRecorder.getAudioRecord(recorder).getRecordingState() != AudioRecord.RECORDSTATE_RECORDING);
        }
        // An AudioRecord that exists but is not in the recording state is reported as an error
        // instead of being polled.
        if (isRecording) {
            PcmRecorder.getCallback(recorder).onRecordError();
        } else {
            synchronized (PcmRecorder.getLock()) {
                isRecording = PcmRecorder.getAudioRecord(recorder) != null
                        && (PcmRecorder.getAudioRecord(recorder).getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);
            }
            while (isRecording) {
                synchronized (PcmRecorder.getLock()) {
                    PcmRecorder.doRead(recorder);
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                    // empty
                }
                // State is re-checked under LOCK after each sleep, so a release on the handler
                // thread ends the loop at the next check.
                synchronized (PcmRecorder.getLock()) {
                    isRecording = PcmRecorder.getAudioRecord(recorder) != null
                            && (PcmRecorder.getAudioRecord(recorder).getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);
                }
            }
        }
        // Every path reaches this line, so scheduleRead can launch a new loop later and
        // notification reads resume.
        PcmRecorder.setStopped(recorder, false);
    }
}
