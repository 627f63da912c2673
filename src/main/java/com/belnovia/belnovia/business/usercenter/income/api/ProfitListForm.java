package com.belnovia.belnovia.business.usercenter.income.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One page of the profit list.
 */
public class ProfitListForm implements INoProguard {

    private int page;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
}
