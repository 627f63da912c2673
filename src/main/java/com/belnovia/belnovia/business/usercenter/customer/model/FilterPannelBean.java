/*
 * Carries a filter panel's state: a selected value plus a start and an end time kept as strings.
 * It has no JSON field names, and nothing here converts these strings into the long stTime and
 * enTime values that ReqCustomerListForm sends.
 */
package com.belnovia.belnovia.business.usercenter.customer.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class FilterPannelBean implements INoProguard {

    /**
     * selected is an int rather than a boolean and starts at 0.
     */
    private int selected;
    private String startTime;
    private String endTime;

    @Override
    public String toString() {
        // Lists all three fields, which is the only behaviour beyond the accessors.
        return "FilterPannelBean{" +
                "selected=" + selected +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    public String getEndTime() {
        return endTime;
    }

    public int getSelected() {
        return selected;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
