/*
 * Captures playback state as three values fixed at construction: the recording flag, whether quick
 * playback is supported, and the current VideoPlayStatus.PlayStatus stage.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

public class VideoStatusBean {
    private boolean isRecording;
    private boolean supportQuick;
    private VideoPlayStatus.PlayStatus status;

    /**
     * Arguments come as isRecording, supportQuick, then status. The two booleans can be swapped at
     * a call site without a compile error.
     */
    public VideoStatusBean(boolean isRecording, boolean supportQuick, VideoPlayStatus.PlayStatus status) {
        this.isRecording = isRecording;
        this.supportQuick = supportQuick;
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("VideoStatusBean{isRecording=");
        builder.append(this.isRecording);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", supportQuick=");
        return builder.append(this.supportQuick).append('}').toString();
    }

    public VideoPlayStatus.PlayStatus getStatus() {
        return this.status;
    }

    public boolean isRecording() {
        return this.isRecording;
    }

    public boolean isSupportQuick() {
        return this.supportQuick;
    }
}
