/*
 * Holds four independent flags for a camera's connection and preview state. Nothing here links
 * them, so callers must keep pairs such as isConnected and isDoingConnect consistent themselves.
 */
package com.calverex.smart.android.camera.sdk.bean;

public class CameraStatus {
    /**
     * All flags default to false, so a new instance reads as not connected, not connecting and not
     * previewing.
     */
    private boolean isConnected;
    private boolean isDoingConnect;
    private boolean isPreview;
    private boolean isRequestPreview;

    @Override
    public String toString() {
        return "CameraStatus{" +
                "isDoingConnect=" + isDoingConnect +
                ", isConnected=" + isConnected +
                ", isRequestPreview=" + isRequestPreview +
                ", isPreview=" + isPreview +
                '}';
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isDoingConnect() {
        return isDoingConnect;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public boolean isRequestPreview() {
        return isRequestPreview;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDoingConnect(boolean doingConnect) {
        isDoingConnect = doingConnect;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    public void setRequestPreview(boolean requestPreview) {
        isRequestPreview = requestPreview;
    }
}
