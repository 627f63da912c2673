/*
 * Lifecycle events of one recording, keyed by its record id; onFinished also gives the WAV file
 * path.
 */
package com.iflytek.voiceplatform.train.audio;

/**
 * 录音开启/结束回调
 */
public interface RecordCallback2 {
    void onStarted(String recordId);

    void onError(String recordId, String errorCode);

    void onReset(String recordId);

    void onFinished(String recordId,
                    String filePath);
}
