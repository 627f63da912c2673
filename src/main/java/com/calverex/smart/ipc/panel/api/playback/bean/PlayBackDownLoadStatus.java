/*
 * Reports one step of a playback download: a success flag, the stage as START, STOP, PROGRESS or
 * FINISH, and an untyped payload. All three values are set by the constructor and only read
 * afterwards.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackDownLoadStatus {
    /**
     * The payload is typed as Object, so getObject callers must cast it to whatever the producer
     * stored. Nothing here rejects null.
     */
    private Object object;
    private boolean success;
    private DownLoadStatus status;

    public enum DownLoadStatus {
        START,
        STOP,
        PROGRESS,
        FINISH
    }

    public PlayBackDownLoadStatus(boolean success, DownLoadStatus status, Object object) {
        this.success = success;
        this.status = status;
        this.object = object;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PlayBackDownLoadStatus{success=");
        builder.append(this.success);
        builder.append(", object=");
        builder.append(this.object);
        builder.append(", status=");
        builder.append(this.status);
        builder.append('}');
        return builder.toString();
    }

    public Object getObject() {
        return this.object;
    }

    public DownLoadStatus getStatus() {
        return this.status;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
