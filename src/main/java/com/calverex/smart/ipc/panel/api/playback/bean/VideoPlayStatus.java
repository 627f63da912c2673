/*
 * Reports a change in video playback state: a success flag, one PlayStatus stage, and an optional
 * untyped payload. The two-argument constructor leaves the payload null, the three-argument one
 * sets it, and nothing changes the fields afterwards.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

public class VideoPlayStatus {
    private Object object;
    private boolean success;
    private PlayStatus status;

    /**
     * PlayBackRecordStatus and VideoStatusBean also store this enum, so adding or reordering
     * constants affects all three classes.
     */
    public enum PlayStatus {
        NONE,
        NO_SDCARD,
        SDCARD_ERROR,
        SDCARD_FORMAT,
        RECORD_LOADING,
        RECORD_EMPTY,
        CONNECTING,
        P2P_CONNECTED,
        LOADING_STREAM,
        PREVIEW_PLAY,
        PLAY,
        PAUSE,
        OVER,
        FRAME_OVER,
        FRAME_INFO_CHANGE
    }

    public VideoPlayStatus(boolean success, PlayStatus status) {
        this.success = success;
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("VideoPlayStatus{success=");
        builder.append(this.success);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", object=");
        return builder.append(this.object).append('}').toString();
    }

    public Object getObject() {
        return this.object;
    }

    public PlayStatus getStatus() {
        return this.status;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public VideoPlayStatus(boolean success, PlayStatus status, Object object) {
        this.success = success;
        this.status = status;
        this.object = object;
    }
}
