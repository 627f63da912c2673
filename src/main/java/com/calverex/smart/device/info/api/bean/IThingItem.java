package com.calverex.smart.device.info.api.bean;

/**
 * One row of the device info page. target names the row ("virtual_dev_id", "ip_address"...);
 * a custom-info service marks rows it handles itself with customClick or isCustomUI.
 */
public abstract class IThingItem {
    public String target;
    public boolean customClick;
    public boolean isCustomUI;

    protected IThingItem(String target) {
        this.target = target;
    }
}
