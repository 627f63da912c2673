/*
 * Maps the credit response's total_credit and about_expired_credit keys onto two int fields
 * through fastjson @JSONField; a key missing from the response leaves its field at 0.
 */
package com.belnovia.belnovia.business.usercenter.point.mypoint.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class MyPointBean implements INoProguard {

    @JSONField(name = "about_expired_credit")
    private int aboutExpiredCredit;
    @JSONField(name = "total_credit")
    private int totalCredit;

    public int getAboutExpiredCredit() {
        return this.aboutExpiredCredit;
    }

    public int getTotalCredit() {
        return this.totalCredit;
    }

    public void setAboutExpiredCredit(int aboutExpiredCredit) {
        this.aboutExpiredCredit = aboutExpiredCredit;
    }

    public void setTotalCredit(int totalCredit) {
        this.totalCredit = totalCredit;
    }

}
