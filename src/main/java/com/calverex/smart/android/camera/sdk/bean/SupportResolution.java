package com.calverex.smart.android.camera.sdk.bean;

/** The resolution a camera reports in its resolution data point: message is "width*height", e.g. "1280*720". */
public class SupportResolution {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
