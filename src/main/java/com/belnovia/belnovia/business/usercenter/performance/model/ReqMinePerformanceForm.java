package com.belnovia.belnovia.business.usercenter.performance.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * My performance of one month, date as yyyyMM.
 */
public class ReqMinePerformanceForm implements INoProguard {

    private String date;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}
