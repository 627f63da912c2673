package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/**
 * The end of one file's download from a camera's album: its name, the download state and the
 * error number (0 when the file came through).
 */
public interface FileDownloadFinishCallBack {
    void onFinished(int sessionId, int requestId, String fileName, int downloadState, int err, Object extra);
}
