package com.calverex.smart.camera.camerasdk.bean;

/**
 * Where a camera's P2P session stands: connecting or connected, and whether the live picture is
 * asked for or running.
 */
public class CameraStatusBean {
    private boolean doingConnect;
    private boolean connected;
    private boolean requestPreview;
    private boolean preview;

    public boolean isDoingConnect() {
        return doingConnect;
    }

    public void setDoingConnect(boolean doingConnect) {
        this.doingConnect = doingConnect;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isRequestPreview() {
        return requestPreview;
    }

    public void setRequestPreview(boolean requestPreview) {
        this.requestPreview = requestPreview;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }
}
