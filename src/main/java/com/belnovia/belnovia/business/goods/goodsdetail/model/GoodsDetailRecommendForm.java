package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Request form for one page of "guess you like" goods under a goods detail.
 */
public class GoodsDetailRecommendForm implements INoProguard {
    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
