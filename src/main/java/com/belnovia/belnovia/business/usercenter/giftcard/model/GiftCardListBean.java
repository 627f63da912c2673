/*
 * Holds one page of the gift card list response: the page number, the page size (mapped from
 * page_size), a total count, and the cards on that page. Each GiftCardBean carries an id, its face
 * value and remaining value as long, and an expiry hint. leftAmount is mapped from left_amount and
 * expiredHint from expired_hint, while the other fields match their JSON keys by name. The bean
 * has no logic beyond plain getters and setters.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 优惠券管理查询
 */
public class GiftCardListBean implements INoProguard {

    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    private int total;
    /**
     * Left null when the response omits the list, so callers should check for null before
     * iterating.
     */
    private List<GiftCardBean> list;

    /**
     * Static nested class, so each card can be created during parsing without an outer
     * GiftCardListBean instance.
     */
    public static class GiftCardBean implements INoProguard {

        private String id;               //礼品卡 id
        @JSONField(name = "left_amount")
        private long leftAmount;       //礼品卡剩余面值  (分)
        private long amount;            //礼品卡面值      (分)
        @JSONField(name = "expired_hint")
        private String expiredHint;   //礼品卡过期时间描述

        public long getAmount() {
            return amount;
        }

        public String getExpiredHint() {
            return expiredHint;
        }

        public String getId() {
            return id;
        }

        public long getLeftAmount() {
            return leftAmount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setExpiredHint(String expiredHint) {
            this.expiredHint = expiredHint;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeftAmount(long leftAmount) {
            this.leftAmount = leftAmount;
        }
    }

    public List<GiftCardBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<GiftCardBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
