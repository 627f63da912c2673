package com.belnovia.belnovia.business.spellgroup.spellgrouplist.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for one page of group-buy goods of a tab type.
 */
public class SpellGroupListForm implements INoProguard {
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
