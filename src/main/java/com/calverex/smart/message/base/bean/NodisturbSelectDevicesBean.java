package com.calverex.smart.message.base.bean;

/**
 * The devices a do-not-disturb period covers, saved as JSON: all devices, or the chosen device ids.
 */
public class NodisturbSelectDevicesBean {
    private boolean allDevIds;
    private String[] devIds;

    public boolean isAllDevIds() {
        return allDevIds;
    }

    public void setAllDevIds(boolean allDevIds) {
        this.allDevIds = allDevIds;
    }

    public String[] getDevIds() {
        return devIds;
    }

    public void setDevIds(String[] devIds) {
        this.devIds = devIds;
    }
}
