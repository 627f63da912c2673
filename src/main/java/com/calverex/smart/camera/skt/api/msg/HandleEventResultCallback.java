package com.calverex.smart.camera.skt.api.msg;

/** How a postman reports the end of its task: the code (0 success) and the result. */
public interface HandleEventResultCallback {
    void onNext(int code, Object data);
}
