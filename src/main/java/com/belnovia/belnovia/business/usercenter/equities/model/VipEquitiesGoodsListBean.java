/*
 * Holds one page of the recommended-goods response, which fastjson fills by matching the
 * snake_case JSON keys named in each JSONField to these camelCase fields. The outer object carries
 * paging figures and a list of ListBean items. VipEquitiesObserver copies only that list into the
 * adapter, and the adapter casts each element back to ListBean when it binds a grid cell. Keys
 * missing from the JSON leave int and long fields at 0 and String and List fields at null.
 */
package com.belnovia.belnovia.business.usercenter.equities.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class VipEquitiesGoodsListBean implements INoProguard {

    /**
     * Page number of this response. The request built in VipEquitiesObserver asks for page 1.
     */
    @JSONField(name = "page")
    private int page;
    /**
     * Read from the page_size key. VipEquitiesObserver requests 20 items per page.
     */
    @JSONField(name = "page_size")
    private int pageSize;
    /**
     * Total count reported by the server. Like the other int fields, it stays 0 when its key is
     * absent.
     */
    @JSONField(name = "total")
    private int total;
    /**
     * VipEquitiesObserver passes this straight to ArrayList.addAll, so the goods response needs a
     * list key for the grid to be filled.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    /**
     * Returns the field itself, not a copy, so a caller that changes the returned list changes
     * this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * One goods entry in the VIP grid. Prices and amounts arrive as strings, and the adapter
     * appends them to label text without any formatting.
     */
    public static class ListBean implements INoProguard {

        /**
         * Parsed as long, so ids beyond the int range survive. Like spuId, it defaults to 0 when
         * absent.
         */
        @JSONField(name = "sku_id")
        private long skuId;

        @JSONField(name = "spu_id")
        private long spuId;

        @JSONField(name = "activity_type")
        private String activityType;
        @JSONField(name = "goods_name")
        private String goodsName;
        /**
         * When this is null or empty, the adapter shows the default goods drawable and builds no
         * image request.
         */
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "subhead")
        private String subhead;
        /**
         * Bound after the selling-price label in the item's price text.
         */
        @JSONField(name = "selling_price")
        private String sellingPrice;
        /**
         * This field and the marking, vip, agent, exchange and service-fee values are parsed and
         * exposed through getters, but the adapter binds none of them.
         */
        @JSONField(name = "original_selling_price")
        private String originalSellingPrice;
        @JSONField(name = "marking_price")
        private String markingPrice;
        /**
         * Bound after the worth-value label in the item's net-value text.
         */
        @JSONField(name = "worth_value")
        private String worthValue;
        @JSONField(name = "vip_price")
        private String vipPrice;
        @JSONField(name = "agent_price")
        private String agentPrice;
        /**
         * Appended to the share button text only when the adapter's userLevel is above 1.
         */
        @JSONField(name = "earn")
        private String earn;
        @JSONField(name = "service_fee")
        private String serviceFee;
        @JSONField(name = "exchange_price")
        private String exchangePrice;
        @JSONField(name = "exchange_score")
        private String exchangeScore;


        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }


        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }


        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }


        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getOriginalSellingPrice() {
            return originalSellingPrice;
        }

        public void setOriginalSellingPrice(String originalSellingPrice) {
            this.originalSellingPrice = originalSellingPrice;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public String getWorthValue() {
            return worthValue;
        }

        public void setWorthValue(String worthValue) {
            this.worthValue = worthValue;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getAgentPrice() {
            return agentPrice;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public String getEarn() {
            return earn;
        }

        public void setEarn(String earn) {
            this.earn = earn;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public String getExchangeScore() {
            return exchangeScore;
        }

        public void setExchangeScore(String exchangeScore) {
            this.exchangeScore = exchangeScore;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public long getSpuId() {
            return spuId;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }
    }
}
