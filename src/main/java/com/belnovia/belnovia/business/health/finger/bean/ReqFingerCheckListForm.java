package com.belnovia.belnovia.business.health.finger.bean;

import com.aldetec.hanwei.common.base.model.BaseBean;

import java.io.Serializable;

/**
 * 指尖检测历史记录分页查询。
 */
public class ReqFingerCheckListForm extends BaseBean implements Serializable {

    /**
     * 页码，从 1 开始
     */
    private int page;

    /**
     * 每页条数
     */
    private int pageSize;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
