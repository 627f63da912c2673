/*
 * Captures PCM audio from an AudioRecord in fixed 40 ms blocks and hands them to a
 * PcmDataListener, optionally merging several blocks into one delivery. start and stop only post
 * messages to a Handler, and the handler thread then starts capture or releases the AudioRecord.
 * Reads come from two sources that share the static LOCK. One is periodic position notifications,
 * one per block. The other is a ReadRunnable polling loop that scheduleRead launches when
 * notifications lag or when an 80 ms timer fires. While that loop runs the stopped flag is set,
 * and notification reads pause. Nothing is delivered until a non-zero byte appears, and 5 s of
 * silence reports onRecordError.
 */
package com.iflytek.voiceplatform.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;

import com.iflytek.ys.core.thread.ThreadExecutor;
import com.iflytek.ys.core.util.log.Logger2;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

class PcmRecorder {

    private static final String TAG = "PcmRecorder";
    /**
     * Static, so all PcmRecorder instances share this monitor, and reads, releases and drains of
     * different recorders serialize on it.
     */
    private static final byte[] LOCK = new byte[0];
    private AudioRecord audioRecord;
    private PcmDataListener callback;
    private byte[] buffer;
    /**
     * Bytes read since the last start. Once it is positive, each later successful read cancels the
     * start timer.
     */
    private int totalRead = 0;
    /**
     * Time of the last read that returned data. It is 0 until the first such read, so the gap
     * check is skipped on that read.
     */
    private long lastReadTime;
    /**
     * True while a ReadRunnable loop runs. scheduleRead sets it, ReadRunnable clears it when it
     * ends, and scheduleReadTimer resets it.
     */
    private volatile boolean stopped;
    private int warmupCount;
    /**
     * Silent milliseconds, counted at 40 per read until a non-zero byte is seen; reaching 5000
     * reports an error.
     */
    private int elapsedTime;
    private boolean voiceDetected;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Read by stop to decide whether the release must be delayed.
     */
    private long lastStartTime;
    private int queueSize;
    /**
     * Reused for every merged delivery, so listeners must copy any data they keep.
     */
    private byte[] mergedBuffer;
    private ArrayBlockingQueue<byte[]> queue;
    /**
     * Handler() binds to the Looper of the constructing thread, so a PcmRecorder must be built on
     * a thread that has a Looper.
     */
    private Handler handler = new RecorderHandler(this);
    private AudioRecord.OnRecordPositionUpdateListener positionListener = new PositionListener(this);
    private Runnable readRunnable = new ReadRunnable(this);

    /**
     * This constructor with parameters
     * 有参构造方法
     *
     * @param audioSource      Audio source type
     * @param channelType      Channel type
     * @param bitResolution    Bit resolution
     * @param sampleRate       Sample rate
     * @param audioQueueLength The length of audio queue
     */
    public PcmRecorder(
            final int audioSource,
            final short channelType,
            final short bitResolution,
            final int sampleRate,
            final int audioQueueLength) {
        int bufferSize;
        int containCount;
        // Audio queue length.
        // 音频队列的长度.
        queueSize = audioQueueLength;
        int recordLength = 40; // The length of audio data in ms. 音频数据以ms为单位的长度
        // Worked example at 16000 Hz: 16000 * 40 / 1000 = 640 frames per block. 16-bit mono then
        // gives 640 * 16 * 1 / 8 = 1280 bytes per read and a 12800-byte record buffer. At 8000 Hz
        // a block is 320 frames, or 640 bytes.
        containCount = sampleRate * recordLength / 1000;
        // Buffer size.
        bufferSize = containCount * bitResolution * channelType / 8; // buffer的大小
        int recordBufSize = bufferSize * 10;
        int audioChannel;
        // Any channel count other than 1 selects stereo, and any resolution other than 16 selects
        // 8-bit PCM.
        if (channelType == 1) {
            audioChannel = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        } else { // stereo
            audioChannel = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        }
        int audioFormat;
        if (bitResolution == 16) {
            audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        } else {
            audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        }
        int minBufSize = AudioRecord.getMinBufferSize(sampleRate,
                audioChannel,
                audioFormat);
        if (Logger2.isDebugEnabled()) {
            Logger2.verbose(TAG,
                    "MinBufferSize = " + minBufSize + ", " +
                            "recordBufferSize = " + recordBufSize + ", " +
                            "bufferSize = " + bufferSize);
        }
        // AudioRecord needs a buffer at least as large as the platform minimum.
        if (minBufSize > recordBufSize) {
            recordBufSize = minBufSize;
        }
        // Audio recorder
        // 录音器
        audioRecord = new AudioRecord(audioSource,
                sampleRate,
                audioChannel,
                audioFormat, recordBufSize);
        audioRecord.setRecordPositionUpdateListener(positionListener);
        // One notification per block, that is every 40 ms of captured frames, drives the
        // PositionListener reads.
        audioRecord.setPositionNotificationPeriod(containCount);
        // Buffer is for saving audio data
        // 缓存区是为了保存音频的数据
        buffer = new byte[bufferSize];
        // With a queue length of 1 or less there is no queue: each read is delivered directly, and
        // takeBufferedData returns null. With 5 blocks at 16 kHz the merged buffer holds 6400
        // bytes, or 200 ms.
        if (queueSize > 1) {
            mergedBuffer = new byte[bufferSize * queueSize];
            queue = new ArrayBlockingQueue<>(queueSize);
        }
        elapsedTime = 0;
    }

    /**
     * Defaults: audio source 1, mono, 16-bit, 16 kHz and a five-block queue.
     */
    public PcmRecorder() {
        this(1,
                (short) 1,
                (short) 16,
                16000,
                5);
    }

    /**
     * These static accessors give the listener, runnable, timer task and handler access to private
     * state and methods.
     */
    public static void doStart(PcmRecorder recorder) {
        recorder.startRecordingLoop();
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setStopped(PcmRecorder recorder, boolean stopped) {
        recorder.stopped = stopped;
        return stopped;
    }

    public static void doRelease(PcmRecorder recorder) {
        recorder.releaseRecorder();
    }

    public static AudioRecord getAudioRecord(PcmRecorder recorder) {
        return recorder.audioRecord;
    }

    public static boolean isStopped(PcmRecorder recorder) {
        return recorder.stopped;
    }

    public static void doRead(PcmRecorder recorder) {
        recorder.readAudioData();
    }

    public static byte[] getLock() {
        return LOCK;
    }

    public static void doTimerRead(PcmRecorder recorder) {
        recorder.scheduleRead();
    }

    public static PcmDataListener getCallback(PcmRecorder recorder) {
        return recorder.callback;
    }

    /**
     * Callers hold LOCK. After release, audioRecord is null and this returns at once.
     */
    private void readAudioData() {
        if (audioRecord == null) {
            return;
        }
        // A zero or negative result, which is an AudioRecord error code, takes the silent-read
        // branch at the end.
        int readSize = audioRecord.read(buffer, 0, buffer.length);
        if (warmupCount < 2) {
            ++warmupCount;
        }
        if (readSize > 0) {
            int dataLen;
            // The timer is created after the first read, so it is cancelled from the second
            // successful read on.
            if (totalRead > 0) {
                cancelTimers();
            }
            totalRead += readSize;
            // Until a non-zero sample arrives, count silent time and give up after 5 seconds
            if (!voiceDetected) {
                for (int i = 0; i < readSize; i++) {
                    if (buffer[i] != 0) {
                        voiceDetected = true;
                        break;
                    }
                }
                // This is counted even on the read that finds the first non-zero byte. At 40 ms
                // per read, 125 silent reads reach 5000.
                elapsedTime += 40;
                if (elapsedTime >= 5000) {
                    if (callback != null) {
                        callback.onRecordError();
                    }
                    // The block is dropped, and the gap check below is skipped.
                    return;
                }
            }
            long timestamp = System.currentTimeMillis();
            // A gap over 80 ms, which is two block periods, means notifications are lagging, so a
            // polling loop is started unless one is already running.
            if (!stopped && lastReadTime > 0) {
                long interval = timestamp - lastReadTime;
                if (interval > 80) {
                    scheduleRead();
                }
            }
            lastReadTime = timestamp;
            // Leading silence is never delivered.
            if (!voiceDetected) {
                return;
            }
            // Flushing as soon as the queue is full keeps add from throwing on an
            // ArrayBlockingQueue. Example: five blocks of 1280 bytes are flushed as 6400 bytes, in
            // arrival order.
            if (queueSize > 1) {
                byte[] vData = new byte[readSize];
                System.arraycopy(buffer, 0, vData, 0, readSize);
                queue.add(vData);
                if (queue.size() >= queueSize) {
                    byte[] block;
                    dataLen = 0;
                    while (!queue.isEmpty()) {
                        block = queue.poll();
                        if (block != null) {
                            System.arraycopy(
                                    block,
                                    0,
                                    mergedBuffer,
                                    dataLen, block.length);
                            dataLen += block.length;
                        }
                    }
                    if (callback != null) {
                        callback.onRecordData(mergedBuffer, dataLen);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onRecordData(buffer, readSize);
                }
            }
        } else if (!voiceDetected) {
            elapsedTime += 40;
            if (elapsedTime >= 5000 && callback != null) {
                callback.onRecordError();
            }
        }
    }

    /**
     * Runs on the handler thread for message 0. It resets per-session read state, calls
     * onRecordStart and then starts capture; an IllegalStateException is only logged, and the
     * method goes on.
     */
    private void startRecordingLoop() {
        lastReadTime = 0;
        totalRead = 0;
        warmupCount = 0;
        voiceDetected = false;
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "AudioPlayer create and release");
        }
        if (callback != null) {
            callback.onRecordStart();
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "startRecording really");
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException ie) {
            if (Logger2.isDebugEnabled()) {
                Logger2.error(TAG, "startRecording IllegalStateException", ie);
            }
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "startRecording readRecordData");
        }
        // Holding LOCK keeps notification reads from interleaving with the first read and the
        // timer setup.
        synchronized (LOCK) {
            readAudioData();
            scheduleReadTimer();
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "startRecording success");
        }
    }

    /**
     * Fires once, 80 ms after the start, unless a second successful read has already cancelled it.
     * Clearing stopped lets its scheduleRead call launch a loop.
     */
    private void scheduleReadTimer() {
        cancelTimers();
        timer = new Timer();
        stopped = false;
        timerTask = new ReadTimerTask(this);
        timer.schedule(timerTask, 80);
    }

    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * LOCK and the flag together allow at most one ReadRunnable loop at a time. Java monitors are
     * reentrant, so the call from readAudioData, which already holds LOCK, does not block.
     */
    private void scheduleRead() {
        synchronized (LOCK) {
            if (!stopped) {
                stopped = true;
                ThreadExecutor.execute(readRunnable);
            }
        }
    }

    /**
     * Runs on the handler thread for message 1. Taking LOCK waits for any read in progress; after
     * that, notification reads are skipped and the polling loop exits.
     */
    private void releaseRecorder() {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "release");
        }
        synchronized (LOCK) {
            cancelTimers();
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
        }
    }

    public void setCallback(PcmDataListener callback) {
        this.callback = callback;
    }

    /**
     * Holding LOCK means no read can add to or flush the queue during the drain. Example: three
     * queued 1280-byte blocks become a new 3840-byte array, in arrival order.
     */
    public byte[] takeBufferedData() {
        synchronized (LOCK) {
            if (queue == null) {
                return null;
            }
            int size = queue.size();
            if (size > 0) {
                int recordBufSize = 0;
                for (byte[] segment : queue) {
                    if (segment != null) {
                        recordBufSize += segment.length;
                    }
                }
                byte[] buffer = new byte[recordBufSize];
                byte[] block;
                int dataLen = 0;
                while (!queue.isEmpty()) {
                    block = queue.poll();
                    if (block != null) {
                        System.arraycopy(
                                block, 0,
                                buffer, dataLen, block.length
                        );
                        dataLen += block.length;
                    }
                }
                return buffer;
            }
            return null;
        }
    }


    /**
     * True only means message 0 was posted, and capture starts later on the handler thread.
     */
    public boolean start() {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "startRecording");
        }
        if (audioRecord == null || audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            return false;
        }
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            return false;
        }
        handler.sendEmptyMessage(0);
        lastStartTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Example: a stop 200 ms after start posts the release 500 ms later, about 700 ms after the
     * start. A stop after 500 ms posts it at once.
     */
    public void stop() {
        if (System.currentTimeMillis() - lastStartTime < 500) {
            handler.sendEmptyMessageDelayed(1, 500);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Reflects the AudioRecord state, not the polling loop, and is false after release.
     */
    public boolean isRecording() {
        return audioRecord != null
                && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

}
