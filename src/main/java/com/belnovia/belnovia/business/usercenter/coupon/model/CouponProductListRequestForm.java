package com.belnovia.belnovia.business.usercenter.coupon.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Asks for one page of the goods a promotion (a coupon) can be used on.
 */
public class CouponProductListRequestForm implements INoProguard {
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "promotions_type")
    private String promotionsType;
    @JSONField(name = "promotions_id")
    private long promotionsId;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public String getPromotionsType() { return promotionsType; }
    public void setPromotionsType(String promotionsType) { this.promotionsType = promotionsType; }
    public long getPromotionsId() { return promotionsId; }
    public void setPromotionsId(long promotionsId) { this.promotionsId = promotionsId; }
}
