/*
 * Holds one delivery plan option, with a plan id, a time as a long, a date string and a selected
 * flag, through plain getters and setters.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Implements INoProguard, so its field names must stay as they are.
 */
public class OrderPlanBean implements INoProguard {

    private long planTime;
    private String planId;
    /**
     * Stored as an int rather than a boolean; this class does not check which values it holds.
     */
    private int selected;
    private String planDate;

    public String getPlanDate() {
        return planDate;
    }

    public String getPlanId() {
        return planId;
    }

    public long getPlanTime() {
        return planTime;
    }

    public int getSelected() {
        return selected;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanTime(long planTime) {
        this.planTime = planTime;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
