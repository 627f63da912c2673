/*
 * Wraps a list of card entries that fastjson reads from the list key, each a ListBean whose
 * snake_case keys are mapped by @JSONField. Amounts like faceAmount and leftAmount are longs,
 * while leftAmountShow and expiredHint carry ready-made texts, so nothing here formats one from
 * the other. The members are plain getters and setters with no checks.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class OrderCashGiftListBean implements INoProguard {

    /**
     * No annotation, so the key is list; it stays null when the key is absent.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so fastjson can create it without an OrderCashGiftListBean instance.
     */
    public static class ListBean implements INoProguard {

        @JSONField(name = "app_platform")
        private String appPlatform;

        @JSONField(name = "banner_url")
        private String bannerUrl;

        /**
         * An int here, while MatchCouponForm keeps businessId as a long, so values above
         * Integer.MAX_VALUE do not fit.
         */
        @JSONField(name = "business_id")
        private int businessId;

        /**
         * cardSeq is a String and giftCardBaseId an int; both are stored as sent, with no presence
         * check.
         */
        @JSONField(name = "card_seq")
        private String cardSeq;

        /**
         * cardType and goodsType are int codes with no range check.
         */
        @JSONField(name = "card_type")
        private int cardType;

        /**
         * desc, title and selected carry no annotation, so their keys are the field names
         * themselves.
         */
        private String desc;

        /**
         * 有效期文案
         */
        @JSONField(name = "expired_hint")
        private String expiredHint;

        /**
         * 面额
         */
        @JSONField(name = "face_amount")
        private long faceAmount;

        @JSONField(name = "gift_card_base_id")
        private int giftCardBaseId;

        @JSONField(name = "goods_type")
        private int goodsType;
        /**
         * One String; any list of ids it holds is not split or parsed here.
         */
        @JSONField(name = "goods_type_ids")
        private String goodsTypeIds;

        /**
         * 是否可用
         */
        @JSONField(name = "is_usable")
        private int isUsable;

        /**
         * 剩余金额
         */
        @JSONField(name = "left_amount")
        private long leftAmount;

        /**
         * 剩余金额显示文案
         */
        @JSONField(name = "left_amount_show")
        private String leftAmountShow;

        /**
         * 剩余次数
         */
        @JSONField(name = "left_times")
        private int leftTimes;

        /**
         * 是否选中
         */
        private int selected;

        private String title;

        /**
         * 总次数
         */
        @JSONField(name = "total_times")
        private int totalTimes;

        /**
         * 有效期结束时间
         */
        @JSONField(name = "valid_end_time")
        private long validEndTime;

        public String getAppPlatform() {
            return appPlatform;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public int getBusinessId() {
            return businessId;
        }

        public String getCardSeq() {
            return cardSeq;
        }

        public int getCardType() {
            return cardType;
        }

        public String getDesc() {
            return desc;
        }

        public String getExpiredHint() {
            return expiredHint;
        }

        public long getFaceAmount() {
            return faceAmount;
        }

        public int getGiftCardBaseId() {
            return giftCardBaseId;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public String getGoodsTypeIds() {
            return goodsTypeIds;
        }

        /**
         * Returns the int as stored; an absent is_usable key gives 0, so a missing key and a 0
         * value look the same.
         */
        public int getIsUsable() {
            return isUsable;
        }

        public long getLeftAmount() {
            return leftAmount;
        }

        public String getLeftAmountShow() {
            return leftAmountShow;
        }

        public int getLeftTimes() {
            return leftTimes;
        }

        public int getSelected() {
            return selected;
        }

        public String getTitle() {
            return title;
        }

        /**
         * leftTimes and totalTimes are independent ints; nothing keeps leftTimes at or below
         * totalTimes.
         */
        public int getTotalTimes() {
            return totalTimes;
        }

        /**
         * A long with no stated unit; expiredHint is not derived from it.
         */
        public long getValidEndTime() {
            return validEndTime;
        }

        public void setAppPlatform(String appPlatform) {
            this.appPlatform = appPlatform;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setCardSeq(String cardSeq) {
            this.cardSeq = cardSeq;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExpiredHint(String expiredHint) {
            this.expiredHint = expiredHint;
        }

        /**
         * No check ties faceAmount to leftAmount: a faceAmount of 3000 with a leftAmount of 5000
         * is accepted.
         */
        public void setFaceAmount(long faceAmount) {
            this.faceAmount = faceAmount;
        }

        public void setGiftCardBaseId(int giftCardBaseId) {
            this.giftCardBaseId = giftCardBaseId;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsTypeIds(String goodsTypeIds) {
            this.goodsTypeIds = goodsTypeIds;
        }

        public void setIsUsable(int isUsable) {
            this.isUsable = isUsable;
        }

        public void setLeftAmount(long leftAmount) {
            this.leftAmount = leftAmount;
        }

        public void setLeftAmountShow(String leftAmountShow) {
            this.leftAmountShow = leftAmountShow;
        }

        public void setLeftTimes(int leftTimes) {
            this.leftTimes = leftTimes;
        }

        /**
         * Changes only this entry; nothing here clears selected on other entries of the list, so
         * keeping one selection is up to the caller.
         */
        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalTimes(int totalTimes) {
            this.totalTimes = totalTimes;
        }

        public void setValidEndTime(long validEndTime) {
            this.validEndTime = validEndTime;
        }
    }
}
