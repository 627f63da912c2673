package com.calverex.smart.ipc.messagecenter.bean;

/**
 * One class of a camera's messages as the cloud sorts them (all, detected motion, a person seen,
 * AI messages...): its name and the message codes it takes in (none: every message); selected marks
 * the class the list shows.
 */
public class CameraMessageClassifyBean {
    private String describe;
    private String[] msgCode;
    private boolean selected;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String[] getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String[] msgCode) {
        this.msgCode = msgCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
