package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** The answer to one request sent over a camera session, with the camera object that answered. */
public interface OperationCallBack {
    void onSuccess(int sessionId, int requestId, String data, Object camera);

    void onFailure(int sessionId, int requestId, int errCode, Object camera);
}
