/*
 * Operations JsAbility calls on the recording and playback side; TrainAudioController implements
 * them and reports results through the JsNotifier given to setNotifier.
 */
package com.iflytek.voiceplatform.train;

interface TrainController {
    void setNotifier(JsNotifier notifier);

    void startRecord(String id);

    void stopRecord(String id);

    void playAudio(String id, String filePath);

    void stopPlay(String id);

    void uploadFile(String id, String token, String filePath, String compressCode);

    void reset();

    String getRecordDir();
}
