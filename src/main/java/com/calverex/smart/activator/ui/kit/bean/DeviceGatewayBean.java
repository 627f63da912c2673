/*
 * Plain holder for one gateway's id, display name and online flag. DataFetchManager builds these
 * from SDK device beans and then looks up names and online state in lists of them.
 */
package com.calverex.smart.activator.ui.kit.bean;

public class DeviceGatewayBean {
    private String devId;
    private String devName;
    /**
     * The setter for this flag is setOnline and the getter is isOnline.
     */
    private boolean isOnline;

    @Override
    public String toString() {
        return "DeviceGatewayBean{" +
                "devId='" + devId + '\'' +
                ", devName='" + devName + '\'' +
                ", isOnline=" + isOnline +
                '}';
    }

    public String getDevId() {
        return devId;
    }

    public String getDevName() {
        return devName;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
