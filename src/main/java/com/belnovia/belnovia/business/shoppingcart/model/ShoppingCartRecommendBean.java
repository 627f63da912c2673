/*
 * Models a list of recommended goods for the cart: a total count plus a list of ListBean entries,
 * each bound field by field from snake_case JSON keys through fastjson's @JSONField. The outer
 * total and list have no annotation and bind by property name. Nothing here relates total to
 * list.size(), so the two can differ, and getList returns the stored list itself. All members are
 * plain getters and setters with no checks.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ShoppingCartRecommendBean implements INoProguard {

    /**
     * Read as given; a missing key leaves 0 even when list has entries.
     */
    private int total;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ListBean implements INoProguard {
        /**
         * The exchange prices (agency, plain and vip) are kept as Strings beside the ordinary
         * price Strings; no field is derived from another.
         */
        @JSONField(name = "agency_exchange_price")
        private String agencyExchangePrice;
        /**
         * 代理商价格
         */
        @JSONField(name = "agent_price")
        private String agencyPrice;
        /**
         * 兑换商品所需要的金额
         */
        @JSONField(name = "exchange_price")
        private String exchangePrice;
        /**
         * 兑换商品需要消耗的积分数量
         */
        @JSONField(name = "exchange_score")
        private int exchangeScore;
        /**
         * 商品名称
         */
        @JSONField(name = "goods_name")
        private String goodsName;
        /**
         * 商品图片
         */
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * isNotStock and stockNumber arrive separately and neither is derived from the other, so
         * they can disagree.
         */
        @JSONField(name = "is_not_stock")
        private int isNotStock;

        @JSONField(name = "is_sales")
        private int isSales;

        @JSONField(name = "selling_price")
        private String sellingPrice;
        /**
         * skuId and spuId are longs, so a missing key reads as 0 rather than null.
         */
        @JSONField(name = "sku_id")
        private long skuId;
        @JSONField(name = "spu_id")
        private long spuId;
        /**
         * 库存数量
         */
        @JSONField(name = "stock_number")
        private int stockNumber;
        @JSONField(name = "vip_exchange_price")
        private String vipExchangePrice;
        /**
         * vip价格
         */
        @JSONField(name = "vip_price")
        private String vipPrice;
        /**
         * 价值金额
         */
        @JSONField(name = "worth_value")
        private int worthValue;

        public String getAgencyExchangePrice() {
            return agencyExchangePrice;
        }

        public void setAgencyExchangePrice(String agencyExchangePrice) {
            this.agencyExchangePrice = agencyExchangePrice;
        }

        /**
         * The Java name agencyPrice differs from its JSON key agent_price; renaming the field
         * keeps the binding, while changing the annotation breaks it.
         */
        public String getAgencyPrice() {
            return agencyPrice;
        }

        public void setAgencyPrice(String agencyPrice) {
            this.agencyPrice = agencyPrice;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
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

        public int getIsNotStock() {
            return isNotStock;
        }

        public void setIsNotStock(int isNotStock) {
            this.isNotStock = isNotStock;
        }

        public int getIsSales() {
            return isSales;
        }

        public void setIsSales(int isSales) {
            this.isSales = isSales;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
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

        public int getStockNumber() {
            return stockNumber;
        }

        public void setStockNumber(int stockNumber) {
            this.stockNumber = stockNumber;
        }

        public String getVipExchangePrice() {
            return vipExchangePrice;
        }

        public void setVipExchangePrice(String vipExchangePrice) {
            this.vipExchangePrice = vipExchangePrice;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        /**
         * worthValue and exchangeScore are ints, unlike the String prices, so they hold whole
         * numbers only.
         */
        public int getWorthValue() {
            return worthValue;
        }

        public void setWorthValue(int worthValue) {
            this.worthValue = worthValue;
        }
    }
}
