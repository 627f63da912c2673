/*
 * Mutable record of a single doorbell call, filled through setters: its type, device, cid, message
 * id, time and three answer-state flags.
 */
package com.calverex.smart.android.camera.sdk.bean;

public class ThingDoorBellCallModel {
    private String type;
    private String devId;
    private String cid;

    private String messageId;
    /**
     * The time is a plain long with no unit set here, and it stays 0 until setTime is called.
     */
    private long time;

    /**
     * The three outcome flags are independent and all start false. Nothing here stops more than
     * one from being set, so callers decide how they combine.
     */
    private boolean answeredBySelf;
    private boolean answeredByOther;
    private boolean canceled;

    @Override
    public String toString() {
        return "ThingDoorBellCallModel{" +
                "type='" + type + '\'' +
                ", devId='" + devId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", time=" + time +
                ", answeredBySelf=" + answeredBySelf +
                ", answeredByOther=" + answeredByOther +
                ", canceled=" + canceled +
                '}';
    }

    public String getCid() {
        return cid;
    }

    public String getDevId() {
        return devId;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public boolean isAnsweredByOther() {
        return answeredByOther;
    }

    public boolean isAnsweredBySelf() {
        return answeredBySelf;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setAnsweredByOther(boolean answeredByOther) {
        this.answeredByOther = answeredByOther;
    }

    public void setAnsweredBySelf(boolean answeredBySelf) {
        this.answeredBySelf = answeredBySelf;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
