package com.calverex.stencil.component.webview.connect;

public class HttpResponse {
    private final int mCode;
    private final byte[] mData;

    public HttpResponse(int code, byte[] data) {
        mCode = code;
        mData = data;
    }

    public int getCode() {
        return mCode;
    }

    public byte[] getData() {
        return mData;
    }
}
