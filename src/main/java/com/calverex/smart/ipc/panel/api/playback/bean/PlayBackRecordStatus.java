/*
 * Carries the result of a recording action during playback: the recording flag, whether the action
 * succeeded, the current play status, and either a message or a numeric error code. The two
 * constructors differ only in their last argument, so each instance fills msg or errCode, not
 * both.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackRecordStatus {
    /**
     * Stays 0 when the message constructor is used, because that constructor never sets it.
     */
    private int errCode = 0;
    private boolean isRecord;
    /**
     * Left null when the error-code constructor is used.
     */
    private String msg;
    private boolean success;
    private VideoPlayStatus.PlayStatus status;

    public PlayBackRecordStatus(boolean isRecord, boolean success, VideoPlayStatus.PlayStatus status, String msg) {
        this.isRecord = isRecord;
        this.success = success;
        this.status = status;
        this.msg = msg;
    }

    @Override
    public String toString() {
        // errCode is not part of this text, so an instance built with a code logs msg='null' and
        // shows no code.
        StringBuilder builder = new StringBuilder("PlayBackRecordStatus{isRecord=");
        builder.append(this.isRecord);
        builder.append(", success=");
        builder.append(this.success);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", msg='");
        return builder.append(this.msg).append('\'').append('}').toString();
    }

    public int getErrCode() {
        return this.errCode;
    }

    public String getMsg() {
        return this.msg;
    }

    public VideoPlayStatus.PlayStatus getStatus() {
        return this.status;
    }

    public boolean isRecord() {
        return this.isRecord;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public PlayBackRecordStatus(boolean isRecord, boolean success, VideoPlayStatus.PlayStatus status, int errCode) {
        this.isRecord = isRecord;
        this.success = success;
        this.status = status;
        this.errCode = errCode;
    }
}
