/*
 * Holds one page of newcomer special-price goods as parsed by fastjson. JSONField names map the
 * response's snake_case keys onto the camel-case fields. The paging counters sit on the outer
 * bean, and each goods entry in list is a nested ListBean.
 */
package com.belnovia.belnovia.business.newcomers.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;

import java.util.List;

public class NewComerBean implements INoProguard {

    /**
     * The paging fields are primitive ints, so a key missing from the response leaves them at 0
     * rather than null.
     */
    @JSONField(name = "last_page")
    private int lastPage;

    /**
     * Nothing initialises list, so it stays null when the response has no list key, and readers
     * must check for that.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    @JSONField(name = "page")
    private int page;

    @JSONField(name = "page_size")
    private int pageSize;

    @JSONField(name = "total")
    private int total;

    public int getLastPage() {
        return lastPage;
    }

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

    /**
     * The setters store values exactly as given, with no validation; setList keeps the caller's
     * list reference.
     */
    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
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
     * One goods entry in the page. Prices stay strings exactly as the server sends them, so any
     * formatting or arithmetic is left to the code that reads them.
     */
    public static class ListBean implements INoProguard {

        @JSONField(name = "event_type")
        private String eventType;
        @JSONField(name = "goods_name")
        private String goodsName;
        /**
         * id is an int, while shopGoodsId and shopId are longs, so the two kinds of id are not
         * interchangeable without a conversion.
         */
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * isHots stays the raw int from the response; nothing here turns it into a boolean.
         */
        @JSONField(name = "is_hots")
        private int isHots;
        @JSONField(name = "marketing_code")
        private String marketingCode;
        @JSONField(name = "marketing_type")
        private String marketingType;
        @JSONField(name = "marking_price")
        private String markingPrice;
        @JSONField(name = "name")
        private String name;

        /**
         * promotions has no JSONField annotation, so fastjson matches it by its own property name;
         * it reuses the promotion type from the home goods list model.
         */
        private List<HomeGoodListBean.PromotionsBean> promotions;

        @JSONField(name = "selling_price")
        private String sellingPrice;
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        @JSONField(name = "shop_id")
        private long shopId;
        @JSONField(name = "spu_subhead")
        private String spuSubhead;

        public String getEventType() {
            return eventType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHots() {
            return isHots;
        }

        public String getMarketingCode() {
            return marketingCode;
        }

        public String getMarketingType() {
            return marketingType;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public String getName() {
            return name;
        }

        public List<HomeGoodListBean.PromotionsBean> getPromotions() {
            return promotions;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public long getShopId() {
            return shopId;
        }

        public String getSpuSubhead() {
            return spuSubhead;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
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

        public void setMarketingCode(String marketingCode) {
            this.marketingCode = marketingCode;
        }

        public void setMarketingType(String marketingType) {
            this.marketingType = marketingType;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPromotions(List<HomeGoodListBean.PromotionsBean> promotions) {
            this.promotions = promotions;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public void setSpuSubhead(String spuSubhead) {
            this.spuSubhead = spuSubhead;
        }
    }
}
