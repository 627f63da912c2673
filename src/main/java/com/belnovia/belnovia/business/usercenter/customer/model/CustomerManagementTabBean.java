/*
 * Holds one tab of the customer management screen: its display name, an integer type and whether
 * it is selected. It has no JSON mapping and is filled only through its setters, with selected
 * false, tabType 0 and tabName null until they are set.
 */
package com.belnovia.belnovia.business.usercenter.customer.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class CustomerManagementTabBean implements INoProguard {
    private boolean selected;
    private int tabType;
    private String tabName;

    public String getTabName() {
        return tabName;
    }

    public int getTabType() {
        return tabType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
