package com.calverex.stencil.component.webview.connect;

public interface HttpConnectListener<T> {
    /** The response (null when the request failed) and the error code (0 on success). */
    void onFinish(T response, int error);
}
