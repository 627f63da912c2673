/*
 * Holds one page of exchangeable goods as returned by the exchange goods call: a list of ListBean
 * entries plus an int total. Fastjson's @JSONField maps the server's snake_case keys onto the
 * camelCase fields; fields without the annotation, such as id and name, are matched by their own
 * names. A key absent from the response leaves its field at the Java default, null for strings and
 * lists and 0 for numbers.
 */
package com.belnovia.belnovia.business.usercenter.point.mypoint.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class GoodsRecommendBean implements INoProguard {

    /**
     * Left null if the response carries no list key.
     */
    private List<GoodsRecommendBean.ListBean> list;

    private int total;

    public List<GoodsRecommendBean.ListBean> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<GoodsRecommendBean.ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One goods entry; MyPointGoodsListAdapter reads its image URL, hot flag, marketing type,
     * name, score and price to fill a grid cell.
     */
    public static class ListBean implements INoProguard{
        @JSONField(name = "event_type")
        private String eventType;
        /**
         * Kept as text, so whatever formatting the server sends is shown unchanged by the adapter.
         */
        @JSONField(name = "exchange_price")
        private String exchangePrice;
        /**
         * The exchange_score value, which the adapter turns into text for the points label.
         */
        @JSONField(name = "exchange_score")
        private int exchangeScore;
        private int id;//商品id
        @JSONField(name = "img_url")
        private String imgUrl;//商品图片URL
        /**
         * The adapter shows the hot-sale flag only when this equals 1; 0 or any other value hides
         * it.
         */
        @JSONField(name = "is_hots")
        private int isHots;//是否热销标记
        /**
         * The adapter compares this with one fixed marketing code to decide whether to show the
         * secKillFlag tag; null simply fails the match.
         */
        @JSONField(name = "marketing_type")
        private String marketingType;//营销类型
        /**
         * Maps marking_price onto the field named markingrice, and the accessors keep that
         * spelling.
         */
        @JSONField(name = "marking_price")
        private String markingrice;
        private String name;//商品标题
        /**
         * A long, unlike the int id, so it can hold values beyond the int range.
         */
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;//商品id
        @JSONField(name = "shop_id")
        private String shopId;

        public String getEventType() {
            return this.eventType;
        }

        public String getExchangePrice() {
            return this.exchangePrice;
        }

        public int getExchangeScore() {
            return this.exchangeScore;
        }

        public int getId() {
            return this.id;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public int getIsHots() {
            return this.isHots;
        }

        public String getMarketingType() {
            return this.marketingType;
        }

        public String getMarkingrice() {
            return this.markingrice;
        }

        public String getName() {
            return this.name;
        }

        public long getShopGoodsId() {
            return this.shopGoodsId;
        }

        public String getShopId() {
            return this.shopId;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public void setExchangeScore(int exchangeScore) {
            this.exchangeScore = exchangeScore;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsHots(int isHots) {
            this.isHots = isHots;
        }

        public void setMarketingType(String marketingType) {
            this.marketingType = marketingType;
        }

        public void setMarkingrice(String markingrice) {
            this.markingrice = markingrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }


    }
}
