package com.calverex.smart.camera.panelimpl.doorbell.bean;

/**
 * The order the user gave the doorbell's locks: lockList is a JSON array of the locks' dp ids as
 * text, first shown first (for example ["103","101"]).
 */
public class DoorbellLockOrder {
    private String lockList;

    public String getLockList() {
        return lockList;
    }

    public void setLockList(String lockList) {
        this.lockList = lockList;
    }
}
