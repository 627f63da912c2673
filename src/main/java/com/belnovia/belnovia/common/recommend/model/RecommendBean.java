/*
 * Models the guess-you-like response: a total count and a list of goods items. fastjson fills
 * every level through the setters. Fields with a JSONField bind to the snake_case key named there,
 * and the rest bind to keys that match their camelCase names. Keys missing from the response leave
 * objects, lists and strings null and numbers 0, so callers must check lists and nested objects
 * before use.
 */
package com.belnovia.belnovia.common.recommend.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;

import java.util.List;

public class RecommendBean implements INoProguard {

    /**
     * Read from the key total, independent of list. Nothing here checks that it matches the list's
     * size.
     */
    private int total;
    /**
     * Null, not an empty list, when the key is absent.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods entry, static nested so the parser can build it without an enclosing
     * RecommendBean. Prices are kept as the server's strings, so arithmetic or formatting needs
     * parsing first. Counts and flags are ints, and the ids are longs.
     */
    public static class ListBean implements INoProguard {

        private String subhead;

        @JSONField(name = "goods_name")
        private String goodsName;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "selling_price")
        private String sellingPrice;
        @JSONField(name = "exchange_price")
        private String exchangePrice;
        @JSONField(name = "vip_exchange_price")
        private String vipExchangePrice;
        @JSONField(name = "agency_exchange_price")
        private String agencyExchangePrice;
        @JSONField(name = "exchange_score")
        private int exchangeScore;
        @JSONField(name = "vip_price")
        private String vipPrice;
        /**
         * The is_ flags stay raw ints. The code here does not limit them to 0 and 1, so compare
         * them against the server's values rather than treating them as booleans.
         */
        @JSONField(name = "is_new_goods")
        private int isNewGoods;
        @JSONField(name = "marking_price")
        private String markingPrice;
        @JSONField(name = "is_sales")
        private int isSales;
        /**
         * Three separate ids, all long: spu, sku and shop goods id. RecommendInfo's meta data
         * declares shop_goods_id as an int instead.
         */
        @JSONField(name = "spu_id")
        private long spuId;
        @JSONField(name = "sku_id")
        private long skuId;
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        @JSONField(name = "is_not_stock")
        private int isNotStock;
        /**
         * The field and its accessors say agency, but the JSON key is agent_price, so
         * getAgencyPrice returns that key's value. agency_exchange_price is a separate key held in
         * agencyExchangePrice.
         */
        @JSONField(name = "agent_price")
        private String agencyPrice;
        /**
         * Reuses the home goods list's activity type. With no annotation, it binds to the key
         * activity.
         */
        private HomeGoodListBean.ActivityBean activity;
        /**
         * Each entry is parsed into the PromotionsBean below, a different class from the
         * PromotionsBean in RecommendInfo.
         */
        @JSONField(name = "promotions")
        private List<PromotionsBean> promotions;
        /**
         * tags binds to the key tags as a plain list of strings.
         */
        private List<String> tags;
        /**
         * groupNum and groupSize are two counts read as given; neither is derived from the other.
         */
        @JSONField(name = "group_num")
        private int groupNum;
        @JSONField(name = "group_size")
        private int groupSize;
        /**
         * stockNumber is read separately from the isNotStock flag, and the code does not keep the
         * two consistent.
         */
        @JSONField(name = "stock_number")
        private int stockNumber;
        @JSONField(name = "worth_value")
        private int worthValue;
        /**
         * source binds to the key source and is a free string, not checked against any set of
         * values.
         */
        private String source;

        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public String getVipExchangePrice() {
            return vipExchangePrice;
        }

        public void setVipExchangePrice(String vipExchangePrice) {
            this.vipExchangePrice = vipExchangePrice;
        }

        public String getAgencyExchangePrice() {
            return agencyExchangePrice;
        }

        public void setAgencyExchangePrice(String agencyExchangePrice) {
            this.agencyExchangePrice = agencyExchangePrice;
        }

        public int getExchangeScore() {
            return exchangeScore;
        }

        public void setExchangeScore(int exchangeScore) {
            this.exchangeScore = exchangeScore;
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

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public int getIsNewGoods() {
            return isNewGoods;
        }

        public void setIsNewGoods(int isNewGoods) {
            this.isNewGoods = isNewGoods;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public int getIsSales() {
            return isSales;
        }

        public void setIsSales(int isSales) {
            this.isSales = isSales;
        }

        public long getSpuId() {
            return spuId;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public int getIsNotStock() {
            return isNotStock;
        }

        public void setIsNotStock(int isNotStock) {
            this.isNotStock = isNotStock;
        }

        public String getAgencyPrice() {
            return agencyPrice;
        }

        public void setAgencyPrice(String agencyPrice) {
            this.agencyPrice = agencyPrice;
        }

        public HomeGoodListBean.ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(HomeGoodListBean.ActivityBean activity) {
            this.activity = activity;
        }

        /**
         * Returns the list held by this bean, not a copy, so edits made through it are seen by
         * every holder of this item.
         */
        public List<PromotionsBean> getPromotions() {
            return promotions;
        }

        public void setPromotions(List<PromotionsBean> promotions) {
            this.promotions = promotions;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public int getGroupSize() {
            return groupSize;
        }

        public void setGroupSize(int groupSize) {
            this.groupSize = groupSize;
        }

        public int getStockNumber() {
            return stockNumber;
        }

        public void setStockNumber(int stockNumber) {
            this.stockNumber = stockNumber;
        }

        public int getWorthValue() {
            return worthValue;
        }

        public void setWorthValue(int worthValue) {
            this.worthValue = worthValue;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Promotion entry whose description is a list of strings, so one promotion can carry
         * several text lines in the format of the sample above.
         */
        public static class PromotionsBean implements INoProguard {
            /**
             * promotions_id : 1
             * name : 多买优惠：
             * promotions_type : DERATE_ROLE
             * description : ["满100减20元"]
             */
            @JSONField(name = "promotions_id")
            private String promotionsId;
            /**
             * The annotation repeats the field's own name, so renaming the field still keeps the
             * key name.
             */
            @JSONField(name = "name")
            private String name;
            @JSONField(name = "promotions_type")
            private String promotionsType;
            @JSONField(name = "description")
            private List<String> description;


            public String getPromotionsId() {
                return promotionsId;
            }

            public void setPromotionsId(String promotionsId) {
                this.promotionsId = promotionsId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPromotionsType() {
                return promotionsType;
            }

            public void setPromotionsType(String promotionsType) {
                this.promotionsType = promotionsType;
            }

            public List<String> getDescription() {
                return description;
            }

            public void setDescription(List<String> description) {
                this.description = description;
            }
        }
    }
}
