/*
 * Holds one page of the prize-list reply as fastjson fills it: the entries plus page, page size
 * and total, with each entry carrying the award, goods, shop and claim fields the prize list
 * screen binds. JSONField annotations bind the reply's snake_case keys to the camelCase fields.
 * Plain getters and setters give read and write access with no checks or conversion.
 */
package com.belnovia.belnovia.business.prize.prizelist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class PrizeListBean implements INoProguard {

    /**
     * Entries of this page; when it is null, the activity counts zero results and ends paging.
     */
    private List<ListBean> list;
    private int page;
    /**
     * Bound to the "page_size" key of the reply.
     */
    @JSONField(name = "page_size")
    private int pageSize;
    private int total;

    public List<ListBean> getList() {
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

    public void setList(List<ListBean> list) {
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

    /**
     * One awarded prize; PrizeListAdapter binds one of these per row and passes applyId and skuId
     * on when the receive button is tapped.
     */
    public static class ListBean implements INoProguard {

        @JSONField(name = "activity_id")
        private int activityId;

        @JSONField(name = "activity_type")
        private String activityType;

        /**
         * Sent as the "apply_id" extra to the accept-award route.
         */
        @JSONField(name = "apply_id")
        private int applyId;

        @JSONField(name = "award_id")
        private int awardId;

        @JSONField(name = "goods_name")
        private String goodsName;

        /**
         * Claim flag from "is_get"; the adapter passes its negation to setGone for the receive
         * button, in the same way it passes a non-empty test for the spec line.
         */
        @JSONField(name = "is_get")
        private boolean isGet;

        @JSONField(name = "img_url")
        private String imgUrl;

        /**
         * Kept as an int; the adapter treats only the value 1 as self-support and adds the tag
         * text to the name, and any other value shows the plain name.
         */
        @JSONField(name = "is_self_support")
        private int isSelfSupport;

        private int num;

        /**
         * Bound to the "selling_price" key despite the field name, and kept as a String so the
         * adapter shows the server's text unchanged.
         */
        @JSONField(name = "selling_price")
        private String markingPrice;

        @JSONField(name = "shop_id")
        private int shopId;

        /**
         * Held as a long and sent with withLong as "sku_id" to the accept-award route.
         */
        @JSONField(name = "sku_id")
        private long skuId;

        private String spec;

        /**
         * Already-formatted text that the adapter puts into the prize_list_prize_time string.
         */
        private String time;

        @JSONField(name = "shop_name")
        private String shopName;

        @JSONField(name = "tag_name")
        private String tagName;

        public int getActivityId() {
            return activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public int getApplyId() {
            return applyId;
        }

        public int getAwardId() {
            return awardId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsSelfSupport() {
            return isSelfSupport;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public int getNum() {
            return num;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public long getSkuId() {
            return skuId;
        }

        public String getSpec() {
            return spec;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTime() {
            return time;
        }

        /**
         * Both this getter and isIsGet return the same field; the adapter calls isIsGet.
         */
        public boolean isGet() {
            return isGet;
        }

        public boolean isIsGet() {
            return isGet;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setApplyId(int applyId) {
            this.applyId = applyId;
        }

        public void setAwardId(int awardId) {
            this.awardId = awardId;
        }

        /**
         * Writes the same field as setIsGet.
         */
        public void setGet(boolean get) {
            isGet = get;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsGet(boolean isGet) {
            this.isGet = isGet;
        }

        public void setIsSelfSupport(int isSelfSupport) {
            this.isSelfSupport = isSelfSupport;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Takes an int, which Java widens into the long field.
         */
        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
