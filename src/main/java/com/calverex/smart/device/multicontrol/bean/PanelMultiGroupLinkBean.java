package com.calverex.smart.device.multicontrol.bean;

/**
 * What the cloud says about one switch of a device: the multi-control group it is in (null when in
 * none), how many switches a group may hold, and whether an automation drives the switch, in which
 * case it takes no other devices.
 */
public class PanelMultiGroupLinkBean {
    private GroupMultiExprBean mcGroup;
    private int maxBindValue;
    private boolean automation;

    public GroupMultiExprBean getMcGroup() { return mcGroup; }
    public void setMcGroup(GroupMultiExprBean mcGroup) { this.mcGroup = mcGroup; }

    public int getMaxBindValue() { return maxBindValue; }
    public void setMaxBindValue(int maxBindValue) { this.maxBindValue = maxBindValue; }

    public boolean isAutomation() { return automation; }
    public void setAutomation(boolean automation) { this.automation = automation; }
}
