package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** Progress of one file's download from a camera's album, in percent. */
public interface FileDownLoadProgressCallBack {
    void onProgress(int sessionId, int requestId, int pos, String fileName, Object extra);
}
