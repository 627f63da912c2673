package com.belnovia.belnovia.business.usercenter.income.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 申请提现: the amount in cents.
 */
public class ApplyCashForm implements INoProguard {

    private long amount;

    public long getAmount() { return amount; }
    public void setAmount(long amount) { this.amount = amount; }
}
