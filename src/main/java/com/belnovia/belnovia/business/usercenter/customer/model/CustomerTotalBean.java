/*
 * Maps the customer summary response through fastjson into three integer counts and a gold value,
 * each bound to its response key by JSONField. The counts default to 0 when their keys are
 * missing.
 */
package com.belnovia.belnovia.business.usercenter.customer.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CustomerTotalBean implements INoProguard {

    @JSONField(name = "user_total")
    private int userTotal;
    @JSONField(name = "dj_total")
    private int djTotal;
    @JSONField(name = "mqj_total")
    private int mqjTotal;
    /**
     * gold is read as a String rather than a number, so it arrives formatted exactly as sent, and
     * any arithmetic on it needs the caller to parse it first.
     */
    @JSONField(name = "gold")
    private String gold;

    public int getDjTotal() {
        return djTotal;
    }

    public String getGold() {
        return gold;
    }

    public int getMqjTotal() {
        return mqjTotal;
    }

    public int getUserTotal() {
        return userTotal;
    }

    public void setDjTotal(int djTotal) {
        this.djTotal = djTotal;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setMqjTotal(int mqjTotal) {
        this.mqjTotal = mqjTotal;
    }

    public void setUserTotal(int userTotal) {
        this.userTotal = userTotal;
    }
}
