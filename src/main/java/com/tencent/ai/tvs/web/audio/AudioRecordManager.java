/*
 * Records 16 kHz microphone audio into memory and returns it as a WAV byte array. A lazily created
 * singleton keeps a status and a handler thread that does all recording work from messages posted
 * by startRecord, stopRecord and releaseRecord. The required order is start, then stop to collect
 * the audio, then release; a start after release builds a new recorder, buffer and thread through
 * initRecord. While recording, the handler reads one chunk every 200 ms into a byte buffer.
 * stopRecord copies that buffer and puts a header in front of it.
 */
package com.tencent.ai.tvs.web.audio;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.ai.tvs.base.log.DMLog;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioRecordManager {
    /**
     * Five times the platform minimum: multiply first, then divide, so a minimum of 1280 bytes
     * gives 1280 * 200 * 10 / 400 = 6400. Each read message pulls at most this many bytes.
     */
    public static final int BUFFER_SIZE = ((AudioRecord.getMinBufferSize(16000, 16, 2) * 200) * 10) / 400;
    private static AudioRecordManager instance = null;
    private AudioRecord audioRecord = null;
    private Handler mAudioRecordHandler;
    private HandlerThread mAudioRecordHandlerThread;
    private ByteArrayOutputStream pcmBuffer = null;
    /**
     * 0 means no recorder or thread exists, 2 ready or stopped, 1 recording; messages on the
     * handler thread move it between these.
     */
    private int status = 0;

    /**
     * Does nothing unless status is 0, so a second call never starts another thread. Throws when
     * the recorder does not report state 1 (initialised), leaving status at 0 and creating no
     * thread.
     */
    public void initRecord() throws Exception {
        DMLog.i("AudioRecordManager", "doInitRecord");
        if (this.status != 0) {
            return;
        }
        if (this.audioRecord == null) {
            this.audioRecord = new AudioRecord(1, 16000, 16, 2, BUFFER_SIZE);
        }
        if (this.audioRecord.getState() != 1) {
            throw new Exception("Audio Record UNINITIALIZED");
        }
        if (this.pcmBuffer == null) {
            this.pcmBuffer = new ByteArrayOutputStream();
        }
        // Status becomes 2 before the thread exists, so the start message that startRecord sends
        // passes its status check.
        this.status = 2;
        DMLog.i("AudioRecordManager", "doInitRecord: mAudioStatus = [" + this.status + "]");
        this.mAudioRecordHandlerThread = new HandlerThread("AudioHandleThread");
        this.mAudioRecordHandlerThread.start();
        // Messages: 2 start, 3 stop, 4 read next chunk, 5 release
        this.mAudioRecordHandler = new Handler(this.mAudioRecordHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                DMLog.i("AudioRecordManager", "mAudioRecordHandler: msg = [" + message + "]");
                int what = message.what;
                if (what != 2) {
                    if (what != 3) {
                        if (what != 4) {
                            // Release works from any non-zero status, then returns to 0 so the
                            // next start reinitialises on a new thread, and this one ends.
                            if (what == 5) {
                                if (AudioRecordManager.this.status != 0) {
                                    if (AudioRecordManager.this.audioRecord != null && AudioRecordManager.this.audioRecord.getState() == 1) {
                                        AudioRecordManager.this.audioRecord.stop();
                                        AudioRecordManager.this.audioRecord.release();
                                        AudioRecordManager.this.audioRecord = null;
                                    }
                                    if (AudioRecordManager.this.pcmBuffer != null) {
                                        try {
                                            AudioRecordManager.this.pcmBuffer.close();
                                        } catch (Exception e) {
                                            DMLog.e("AudioRecordManager", "mAudioRecordHandler.MSG_BG_RELEASE_RECORD: " + e.getMessage());
                                        }
                                        AudioRecordManager.this.pcmBuffer = null;
                                    }
                                    AudioRecordManager.this.status = 0;
                                    DMLog.i("AudioRecordManager", "mAudioRecordHandler: mAudioStatus = [" + AudioRecordManager.this.status + "]");
                                    getLooper().quitSafely();
                                }
                            }
                        } else if (AudioRecordManager.this.status == 1) {
                            // Read step, only while status is 1: reads up to BUFFER_SIZE bytes and
                            // appends them only when the count is positive.
                            if (AudioRecordManager.this.audioRecord != null && AudioRecordManager.this.audioRecord.getState() == 1) {
                                byte[] buffer = new byte[AudioRecordManager.BUFFER_SIZE];
                                int read = AudioRecordManager.this.audioRecord.read(buffer, 0, AudioRecordManager.BUFFER_SIZE);
                                if (AudioRecordManager.this.pcmBuffer != null && read > 0) {
                                    AudioRecordManager.this.pcmBuffer.write(buffer, 0, read);
                                }
                            }
                            // Reschedules itself every 200 ms until stopRecord removes pending
                            // reads and the stop message changes the status.
                            AudioRecordManager.this.mAudioRecordHandler.sendEmptyMessageDelayed(4, 200);
                        }
                    } else if (AudioRecordManager.this.status == 1) {
                        // Stop step, only while status is 1: stops the recorder and returns to 2,
                        // keeping the recorder and buffer for the next start.
                        if (AudioRecordManager.this.audioRecord != null && AudioRecordManager.this.audioRecord.getState() == 1) {
                            AudioRecordManager.this.audioRecord.stop();
                        }
                        AudioRecordManager.this.status = 2;
                        DMLog.i("AudioRecordManager", "mAudioRecordHandler: mAudioStatus = [" + AudioRecordManager.this.status + "]");
                    }
                } else if (AudioRecordManager.this.status != 1 && AudioRecordManager.this.status != 0) {
                    // Start step, only from status 2: clears earlier audio, starts recording, sets
                    // status 1 and schedules the first read in 200 ms. A failure is only logged
                    // and leaves status at 2.
                    try {
                        AudioRecordManager.this.pcmBuffer.reset();
                        AudioRecordManager.this.audioRecord.startRecording();
                        AudioRecordManager.this.status = 1;
                        DMLog.i("AudioRecordManager", "mAudioRecordHandler: mAudioStatus = [" + AudioRecordManager.this.status + "]");
                        AudioRecordManager.this.mAudioRecordHandler.sendEmptyMessageDelayed(4, 200);
                    } catch (Exception e) {
                        DMLog.e("AudioRecordManager", "mAudioRecordHandler.MSG_BG_START_RECORD: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Initialises first when status is 0, then posts the start message. Returns true once the
     * message is posted, not once recording begins; it returns false only when initialisation
     * throws.
     */
    public boolean startRecord() {
        boolean success;
        DMLog.i("AudioRecordManager", "startRecord");
        try {
            if (this.status == 0) {
                initRecord();
            }
            if (this.mAudioRecordHandler != null) {
                this.mAudioRecordHandler.sendEmptyMessage(2);
            }
            success = true;
        } catch (Exception e) {
            DMLog.e("AudioRecordManager", "startRecord: " + e.getMessage());
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public byte[] stopRecord() {
        DMLog.i("AudioRecordManager", "stopRecord");
        byte[] wav = null;
        // Status turns to 1 only on the handler thread, so a call made before the start message is
        // handled returns null.
        if (this.status != 1) {
            return null;
        }
        // Pending reads are removed before the copy, so no more queued chunks are added to this
        // take.
        this.mAudioRecordHandler.removeMessages(4);
        if (this.pcmBuffer != null) {
            byte[] pcm = this.pcmBuffer.toByteArray();
            // The data length is the PCM size and the RIFF length adds 36 for the rest of the
            // header; the byte rate is 16000 samples * 2 bytes. One second of audio gives 32000
            // data bytes, a RIFF length of 32036 and a 32044-byte result.
            byte[] header = buildWavHeader((long) pcm.length, (long) (pcm.length + 36), 16000, 1, 16000 * 2);
            ByteBuffer allocate = ByteBuffer.allocate(header.length + pcm.length);
            allocate.put(header, 0, header.length);
            ((Buffer) allocate).position(header.length);
            allocate.put(pcm, 0, pcm.length);
            wav = allocate.array();
        }
        // Stop is posted after the copy, so status stays 1 until the handler runs it; only the
        // next start clears the buffer.
        this.mAudioRecordHandler.sendEmptyMessage(3);
        return wav;
    }

    public void releaseRecord() {
        DMLog.i("AudioRecordManager", "releaseRecord");
        if (this.status == 0) {
            return;
        }
        // Release is posted, so status reaches 0 only after the handler has closed everything and
        // quit its looper.
        this.mAudioRecordHandler.sendEmptyMessage(5);
    }

    /**
     * Double-checked creation under the class lock; later calls return the same instance.
     */
    public static AudioRecordManager getInstance() {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager();
                }
            }
        }
        return instance;
    }

    private AudioRecordManager() {
    }

    /**
     * Fixed 44-byte header for 16-bit PCM. Each length and rate field is written least significant
     * byte first, by shifting 0, 8, 16 and 24 bits and masking with 255, so only the low 32 bits
     * of each long are kept.
     */
    private byte[] buildWavHeader(long dataLength, long riffLength, long sampleRate, int channels, long byteRate) {
        return new byte[]{82, 73, 70, 70, (byte) ((int) (riffLength & 255)), (byte) ((int) ((riffLength >> 8) & 255)), (byte) ((int) ((riffLength >> 16) & 255)), (byte) ((int) ((riffLength >> 24) & 255)), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, (byte) channels, 0, (byte) ((int) (sampleRate & 255)), (byte) ((int) ((sampleRate >> 8) & 255)), (byte) ((int) ((sampleRate >> 16) & 255)), (byte) ((int) ((sampleRate >> 24) & 255)), (byte) ((int) (byteRate & 255)), (byte) ((int) ((byteRate >> 8) & 255)), (byte) ((int) ((byteRate >> 16) & 255)), (byte) ((int) ((byteRate >> 24) & 255)), 2, 0, (byte) 16, 0, 100, 97, 116, 97, (byte) ((int) (dataLength & 255)), (byte) ((int) ((dataLength >> 8) & 255)), (byte) ((int) ((dataLength >> 16) & 255)), (byte) ((int) ((dataLength >> 24) & 255))};
    }
}
