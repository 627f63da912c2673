/*
 * Holds one device's ACL sync state with plain accessors: the device id, a numeric sync status and
 * an over-limit flag.
 */
package com.calverex.smart.device.list.api.bean;

public class AclSyncStatus {
    private String deviceId;
    private int syncStatus;
    private boolean overLimit;


    /**
     * Only status 1 counts as complete. 0, which is the value of an unset field, and any other
     * value return false.
     */
    public boolean aclSyncComplete() {
        return syncStatus == 1;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public boolean isOverLimit() {
        return overLimit;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setOverLimit(boolean overLimit) {
        this.overLimit = overLimit;
    }

    @Override
    public String toString() {
        return "AclSyncStatus{" +
                "deviceId='" + deviceId + '\'' +
                ", syncStatus=" + syncStatus +
                ", overLimit=" + overLimit +
                '}';
    }
}
