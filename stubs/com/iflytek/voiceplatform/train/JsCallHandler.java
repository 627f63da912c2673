// Stand-in for iFlytek's SDK (not served): what the training page can ask of the app.
package com.iflytek.voiceplatform.train;

public interface JsCallHandler {
    void getInitParam(String json);

    void pageFinish(String json);

    void playAudio(String json);

    void startRecord(String json);

    void stopPlay(String json);

    void stopRecord(String json);

    void trainError(String json);

    void trainFinish(String json);

    void uploadFile(String json);
}
