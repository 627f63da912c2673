package com.belnovia.belnovia.business.maizhenyi.index.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 健康报告分页查询。
 */
public class MaiZhenYIReportListForm implements INoProguard {

    /**
     * 页码，从 1 开始
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
