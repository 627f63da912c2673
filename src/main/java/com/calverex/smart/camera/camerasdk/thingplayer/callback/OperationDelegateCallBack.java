package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** The answer to one request sent over a camera session; errCode is the SDK's error number. */
public interface OperationDelegateCallBack {
    void onSuccess(int sessionId, int requestId, String data);

    void onFailure(int sessionId, int requestId, int errCode);
}
