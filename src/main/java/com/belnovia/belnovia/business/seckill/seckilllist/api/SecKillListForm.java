/*
 * Request body for the seckill list. Its fields serialize as marketing_id, page and page_size. All
 * three are ints, so any field left unset is sent as 0.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 秒杀列表表单
 */
public class SecKillListForm implements INoProguard {

    public int getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    public int getPage() {
        return page;
    }

    /**
     * There is no range check, so the page value is sent exactly as set.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 营销活动id
     */
    @JSONField(name = "marketing_id")
    private int marketingId;

    /**
     * 当前页
     */
    private int page;

    /**
     * 每页条数
     */
    @JSONField(name = "page_size")
    private int pageSize;

}
