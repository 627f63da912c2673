package com.iflytek.voiceplatform.audio;

/**
 * Told by a PcmRecorder when recording starts, of each chunk of PCM data read (the buffer is reused
 * for the next read, so only its first length bytes are valid), and when recording fails.
 */
public interface PcmDataListener {

    void onRecordStart();

    void onRecordData(byte[] buffer, int length);

    void onRecordError();
}
