package com.calverex.smart.plugin.tunirecordingmanager.utils;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads the microphone (16 kHz, mono, 16-bit PCM) on a thread of its own and hands its listener
 * one block of samples per period. resume starts or goes on with the capture, pause stops it,
 * release frees the microphone.
 */
public class ThingRecorder {
    private static final int SAMPLE_RATE = 16000;

    private final int blockSamples;
    private volatile IRecordListener listener;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean recording;

    public ThingRecorder(long periodMs) {
        blockSamples = (int) Math.max(1, SAMPLE_RATE * Math.max(1, periodMs) / 1000);
    }

    public void setRecordListener(IRecordListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public synchronized void resume() {
        if (recording) return;
        if (audioRecord == null) {
            int size = Math.max(blockSamples * 2, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                return;
            }
            audioRecord = record;
        }
        final AudioRecord record = audioRecord;
        record.startRecording();
        recording = true;
        thread = new Thread(() -> {
            short[] block = new short[blockSamples];
            while (recording) {
                int read = record.read(block, 0, block.length);
                IRecordListener l = listener;
                if (read > 0 && l != null) {
                    short[] data = new short[read];
                    System.arraycopy(block, 0, data, 0, read);
                    l.onRecording(data);
                } else if (read <= 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "thing-recorder");
        thread.start();
    }

    public synchronized void pause() {
        if (!recording) return;
        recording = false;
        try {
            thread.join(1000);
        } catch (InterruptedException ignored) {
        }
        thread = null;
        audioRecord.stop();
    }

    public synchronized void release() {
        pause();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
