package com.belnovia.belnovia.business.usercenter.economize.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One page of the saving records.
 */
public class EconomizeRecordForm implements INoProguard {

    private int page;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
}
