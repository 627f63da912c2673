package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** Progress of a download from a camera, in percent. */
public interface ProgressCallBack {
    void onProgress(int sessionId, int requestId, int pos, Object camera);
}
