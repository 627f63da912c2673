/*
 * Parses the card list response: an overall total plus two groups, usable and overdue, each with
 * its own total and list of cards. Card fields map snake_case JSON keys through fastjson JSONField
 * names, while the expand flag has no name mapping and can be changed after parsing through its
 * setter.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class CashGiftCardListBean implements INoProguard {

    /**
     * Read as the server sends it; nothing here checks it against the two group totals.
     */
    private int total;
    /**
     * Either group is null if its key is missing from the response.
     */
    private CashGiftCardObject usable;
    private CashGiftCardObject overdue;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public CashGiftCardObject getUsable() {
        return usable;
    }

    public void setUsable(CashGiftCardObject usable) {
        this.usable = usable;
    }

    public CashGiftCardObject getOverdue() {
        return overdue;
    }

    public void setOverdue(CashGiftCardObject overdue) {
        this.overdue = overdue;
    }

    /**
     * One group of cards; its total is taken from the response and is not derived from the list's
     * size.
     */
    public static class CashGiftCardObject implements INoProguard {

        private int total;
        private List<CashGiftCardBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CashGiftCardBean> getList() {
            return list;
        }

        public void setList(List<CashGiftCardBean> list) {
            this.list = list;
        }
    }

    /**
     * One card as returned in either group; the same type serves both usable and overdue cards.
     */
    public static class CashGiftCardBean implements INoProguard {

        /**
         * Starts at 1, and fastjson only calls setters for keys that are present, so a card sent
         * without card_type still reads 1.
         */
        @JSONField(name = "card_type")
        private int cardType = 1;
        @JSONField(name = "card_seq")
        private String cardSeq;
        private String title;
        @JSONField(name = "banner_url")
        private String bannerUrl;
        private String desc;
        @JSONField(name = "face_amount")
        private String faceAmount;
        /**
         * Amounts are strings, kept exactly as the server formats them.
         */
        @JSONField(name = "left_amount")
        private String leftAmount;
        /**
         * Use counts default to 0 when absent, so a card sent with no total_times reads 0 here.
         */
        @JSONField(name = "total_times")
        private int totalTimes;
        @JSONField(name = "left_times")
        private int leftTimes;
        @JSONField(name = "expired_hint")
        private String expiredHint;
        @JSONField(name = "custom_url")
        private String customUrl;
        /**
         * The field and its accessors keep the snake_case name show_status; the JSONField name
         * binds it when parsing.
         */
        @JSONField(name = "show_status")
        private int show_status;
        /**
         * A single string, not a list, so any split into separate ids is left to the caller.
         */
        @JSONField(name = "store_ids")
        private String storeIds;
        /**
         * Starts false unless the response has a key named expand; setExpand lets the flag change
         * after parsing.
         */
        private boolean expand;

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public String getCardSeq() {
            return cardSeq;
        }

        public void setCardSeq(String cardSeq) {
            this.cardSeq = cardSeq;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFaceAmount() {
            return faceAmount;
        }

        public void setFaceAmount(String faceAmount) {
            this.faceAmount = faceAmount;
        }

        public String getLeftAmount() {
            return leftAmount;
        }

        public void setLeftAmount(String leftAmount) {
            this.leftAmount = leftAmount;
        }

        public int getTotalTimes() {
            return totalTimes;
        }

        public void setTotalTimes(int totalTimes) {
            this.totalTimes = totalTimes;
        }

        public int getLeftTimes() {
            return leftTimes;
        }

        public void setLeftTimes(int leftTimes) {
            this.leftTimes = leftTimes;
        }

        public String getExpiredHint() {
            return expiredHint;
        }

        public void setExpiredHint(String expiredHint) {
            this.expiredHint = expiredHint;
        }

        public String getCustomUrl() {
            return customUrl;
        }

        public void setCustomUrl(String customUrl) {
            this.customUrl = customUrl;
        }

        public int getShow_status() {
            return show_status;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }

        public String getStoreIds() {
            return storeIds;
        }

        public void setStoreIds(String storeIds) {
            this.storeIds = storeIds;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

}
