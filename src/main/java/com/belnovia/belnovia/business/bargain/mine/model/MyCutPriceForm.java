package com.belnovia.belnovia.business.bargain.mine.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Request form for one page of my bargains with the given status.
 */
public class MyCutPriceForm implements INoProguard {
    private int page;
    private int status;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
