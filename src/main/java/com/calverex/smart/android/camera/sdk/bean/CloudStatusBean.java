package com.calverex.smart.android.camera.sdk.bean;

/** A camera's cloud storage service state; status 10010 means the service is in use. */
public class CloudStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
