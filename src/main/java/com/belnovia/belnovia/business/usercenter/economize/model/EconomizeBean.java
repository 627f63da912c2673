/*
 * Holds the saved-amount figures for today, this month, this year and all time, as strings that
 * the economize screen formats for display. fastjson fills the first three fields from snake_case
 * JSON keys through @JSONField.
 */
package com.belnovia.belnovia.business.usercenter.economize.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 节省金额统计
 */
public class EconomizeBean implements INoProguard {
    /**
     * 今日节省金额
     */
    @JSONField(name = "day_total")
    private String dayTotal;
    /**
     * 本月节省金额
     */
    @JSONField(name = "month_total")
    private String monthTotal;
    /**
     * 今年节省金额
     */
    @JSONField(name = "year_total")
    private String yearTotal;
    /**
     * 累计节省金额
     */
    private String total;


    public String getDayTotal() {
        return dayTotal;
    }

    public String getMonthTotal() {
        return monthTotal;
    }

    public String getTotal() {
        return total;
    }

    public String getYearTotal() {
        return yearTotal;
    }

    public void setDayTotal(String dayTotal) {
        this.dayTotal = dayTotal;
    }

    public void setMonthTotal(String monthTotal) {
        this.monthTotal = monthTotal;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setYearTotal(String yearTotal) {
        this.yearTotal = yearTotal;
    }
}
