/*
 * Holds one page of the bargain activity list as fastjson builds it from the bargainlist response:
 * paging counters plus a list of ListBean rows. Snake_case JSON keys map to camelCase fields
 * through @JSONField, and unannotated fields such as page, total, ono and status match by their
 * own names. BargainListAdapter reads each row to draw a list item and to choose the screen its
 * right button opens.
 */
package com.belnovia.belnovia.business.bargain.bargainlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class BargainListBean implements INoProguard {

    /**
     * Rows of this page; stays null when the response carries no list key.
     */
    private List<ListBean> list;
    private int page;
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
     * One bargain activity row. Prices are kept as strings so the server's text reaches
     * BargainListAdapter unchanged, where minPrice is split at its point so the whole and
     * fractional parts can be styled apart.
     */
    public static class ListBean implements INoProguard {
        /**
         * Passed, widened to long, as the "activity_id" extra to /view/confirmOrder when status is
         * 6.
         */
        @JSONField(name = "activity_id")
        private int activityId;
        /**
         * Passed as the "activity_type" extra to /view/confirmOrder for status 6.
         */
        @JSONField(name = "activity_type")
        private String activityType;
        /**
         * Sent as an int "apply_id" to /view/continueCut for status 1 and as a long "apply_id" to
         * /view/confirmOrder for status 6.
         */
        @JSONField(name = "apply_id")
        private int applyId;
        /**
         * Number formatted into the left button text for status 1.
         */
        @JSONField(name = "bargain_num")
        private int bargainNum;
        /**
         * Number formatted into the left button text for status 0 and for sold-out rows.
         */
        @JSONField(name = "cheat_num")
        private int cheatNum;
        @JSONField(name = "goods_name")
        private String goodsName;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "marketing_price")
        private String marketingPrice;
        @JSONField(name = "marking_price")
        private String markingPrice;
        /**
         * Activity price text: "19.90" shows as "¥19" and ".90", and "20" as "¥20" and ".00"; null
         * or empty clears both price views.
         */
        @JSONField(name = "min_price")
        private String minPrice;
        /**
         * Order number passed as the "ono" extra to /view/orderDetail for status 2 and 3.
         */
        private String ono;
        /**
         * Shown struck through with the currency-unit string appended.
         */
        @JSONField(name = "original_price")
        private String originalPrice;
        /**
         * Passed as the long "sku_id" extra to /view/confirmOrder for status 6.
         */
        @JSONField(name = "pay_sku_id")
        private long paySkuId;
        @JSONField(name = "spu_id")
        private int spuId;
        /**
         * Drives each row: 0, 1, 2, 3 and 6 each set their own right button text, and 1, 2, 3 and
         * 6 also a tap target; with stock at or below 0 the row is drawn sold out unless status is
         * 2.
         */
        private int status;
        /**
         * Tag text, shown only when non-empty and status is not 0.
         */
        @JSONField(name = "status_name")
        private String statusName;
        /**
         * Zero or less marks the row sold out, except when status is 2.
         */
        @JSONField(name = "stock")
        private int stock;

        public int getActivityId() {
            return activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public int getApplyId() {
            return applyId;
        }

        public int getBargainNum() {
            return bargainNum;
        }

        public int getCheatNum() {
            return cheatNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMarketingPrice() {
            return marketingPrice;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getOno() {
            return ono;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public long getPaySkuId() {
            return paySkuId;
        }

        public int getSpuId() {
            return spuId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getStock() {
            return stock;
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

        public void setBargainNum(int bargainNum) {
            this.bargainNum = bargainNum;
        }

        public void setCheatNum(int cheatNum) {
            this.cheatNum = cheatNum;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMarketingPrice(String marketingPrice) {
            this.marketingPrice = marketingPrice;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public void setOno(String ono) {
            this.ono = ono;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPaySkuId(long paySkuId) {
            this.paySkuId = paySkuId;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
