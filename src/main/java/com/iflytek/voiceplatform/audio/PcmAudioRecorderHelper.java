/*
 * Wraps one PcmRecorder for callers. createWithFallback releases any previous recorder and builds
 * a new one; if that fails it retries at 16 kHz and then 8 kHz, and it keeps the last rate it
 * tried. After a successful create, startRecording asks the recorder to start. Audio then reaches
 * the PcmDataListener passed at creation, while readData drains blocks still queued inside the
 * recorder. release detaches the listener and asks the recorder to stop.
 */
package com.iflytek.voiceplatform.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.iflytek.ys.core.util.log.Logger2;

public class PcmAudioRecorderHelper {

    private Context context;
    /**
     * Rate for the next creation attempt. createWithFallback overwrites it at each fallback step,
     * so it holds the last rate tried.
     */
    private int sampleRate = 16000;
    private PcmRecorder recorder;
    private long startTime;

    public PcmAudioRecorderHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null instead of throwing when construction fails with any Exception, so callers must
     * test for null. The recorder is always mono and 16-bit, with a five-block queue.
     */
    private PcmRecorder createRecorder(int sampleRate, PcmDataListener pcmListener) {
        if (Logger2.isDebugEnabled()) {
            Logger2.info("PcmAudioRecorderHelper", "getRecorder, sampleRate is " + sampleRate);
        }
        PcmRecorder recorder = null;
        try {
            int audioSource = AfterMarketClickListener.getAudioSource();
            Logger2.info("PcmAudioRecorderHelper", "getRecorder, AudioSource is " + audioSource);
            recorder = new PcmRecorder(audioSource, (short) 1, (short) 16, sampleRate, 5);
            recorder.setCallback(pcmListener);
        } catch (Exception exception) {
            if (Logger2.isDebugEnabled()) {
                Logger2.error("PcmAudioRecorderHelper", "getRecorder Exception", exception);
            }
            if (recorder != null) {
                recorder.stop();
                recorder = null;
            }
        }
        return recorder;
    }

    /**
     * Trace: if 16000 fails, the 16 kHz retry is skipped and 8000 is tried. If that also fails,
     * the field stays 8000, so the next call starts at 8 kHz.
     */
    public void createWithFallback(final PcmDataListener pcmListener) {
        release();
        recorder = createRecorder(sampleRate, pcmListener);
        Logger2.debug("PcmAudioRecorderHelper", "createDefRecorder");
        if (recorder == null) {
            // Fall back to 16 kHz, then to 8 kHz
            if (sampleRate != 16000) {
                sampleRate = 16000;
                recorder = createRecorder(sampleRate, pcmListener);
                Logger2.debug("PcmAudioRecorderHelper", "create16KRecorder");
            }
            if (recorder == null && sampleRate != 8000) {
                sampleRate = 8000;
                recorder = createRecorder(sampleRate, pcmListener);
                Logger2.debug("PcmAudioRecorderHelper", "create8KRecorder");
            }
        }
        // This only logs the permission result and the recorder stays null, so startRecording must
        // not follow.
        if (recorder == null) {
            checkRecordPermission();
            Logger2.debug("PcmAudioRecorderHelper", "createRecorder=null");
        }
        // Set even when no recorder was created.
        startTime = System.currentTimeMillis();
    }

    /**
     * Requires a non-null recorder from createWithFallback. True only means the start was posted
     * to the recorder's handler; capture begins asynchronously.
     */
    public boolean startRecording() {
        if (recorder.start()) {
            Logger2.debug("PcmAudioRecorderHelper", "startRecording" + System.currentTimeMillis());
            return true;
        } else {
            checkRecordPermission();
            Logger2.debug("PcmAudioRecorderHelper", "startRecording error");
            return false;
        }
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Diagnostic only: logs a denied RECORD_AUDIO permission and reports nothing to the caller.
     */
    public void checkRecordPermission() {
        int ret = this.context.checkPermission("android.permission.RECORD_AUDIO", Process.myPid(), Process.myUid());
        if (ret != PackageManager.PERMISSION_GRANTED) {
            if (Logger2.isDebugEnabled()) {
                Logger2.info("PcmAudioRecorderHelper", "checkRecorderPermission ret = " + ret);
            }
            Logger2.debug("PcmAudioRecorderHelper", "PackageManager.PERMISSION_GRANTED_NOT");
        }
    }

    /**
     * Null when no recorder exists, when its queue is empty, or when it was built without a queue.
     */
    public byte[] readData() {
        if (recorder == null) {
            return null;
        } else {
            return recorder.takeBufferedData();
        }
    }

    /**
     * The callback is cleared first, so no data is delivered while the stop is pending; the
     * recorder may delay that stop by 500 ms.
     */
    public void release() {
        if (recorder != null) {
            recorder.setCallback((PcmDataListener) null);
            recorder.stop();
            recorder = null;
        }
    }

    public boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }
}
