package com.belnovia.belnovia.business.usercenter.smart.home.information.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One dot of the device pager indicator: whether its page is the selected one.
 */
public class DevicesSelectedBean implements INoProguard {

    private boolean selected;

    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
