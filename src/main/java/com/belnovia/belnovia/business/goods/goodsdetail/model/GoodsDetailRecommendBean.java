/*
 * Models the recommendation response: a total count plus one page of ListBean entries, filled by
 * fastjson. Fields with @JSONField take the snake_case key named there. total and list carry no
 * annotation, so they bind under their own names. The fragment compares total with the adapter's
 * item count, and the adapter renders each ListBean.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class GoodsDetailRecommendBean implements INoProguard {

    /**
     * Total count of recommendations; the fragment stops requesting pages once the adapter holds
     * at least this many. It is 0 if the key is absent.
     */
    private int total;
    /**
     * Stays null when the key is absent from the JSON.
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
     * One recommended goods cell. Prices are kept as strings, so the adapter shows them exactly as
     * received and only tests the VIP and agent prices for emptiness. Numeric fields default to 0
     * when their key is missing.
     */
    public static class ListBean implements INoProguard {
        @JSONField(name = "goods_name")
        private String goodsName;
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * The SKU and SPU ids are longs, so values beyond the int range parse without loss.
         */
        @JSONField(name = "sku_id")
        private long skuId;
        @JSONField(name = "spu_id")
        private long spuId;
        /**
         * A plain int flag. A missing key reads as 0, the same as an explicit 0.
         */
        @JSONField(name = "is_not_stock")
        private int isNotStock;
        /**
         * Shown by the adapter after the currency suffix is appended; a missing key gives the text
         * "null".
         */
        @JSONField(name = "selling_price")
        private String sellingPrice;
        /**
         * An empty or missing value hides the VIP price view in the adapter.
         */
        @JSONField(name = "vip_price")
        private String vipPrice;
        /**
         * An empty or missing value hides the agent price view in the adapter.
         */
        @JSONField(name = "agent_price")
        private String agentPrice;
        @JSONField(name = "agency_exchange_price")
        private String agencyExchangePrice;
        /**
         * Combined with exchangeScore into one formatted exchange line by the adapter.
         */
        @JSONField(name = "exchange_price")
        private String exchangePrice;
        @JSONField(name = "vip_exchange_price")
        private String vipExchangePrice;
        /**
         * An int, so a missing key prints as "0" in the adapter's exchange line instead of being
         * hidden.
         */
        @JSONField(name = "exchange_score")
        private int exchangeScore;
        @JSONField(name = "worth_value")
        private int worthValue;
        @JSONField(name = "is_sales")
        private int isSales;
        @JSONField(name = "stock_number")
        private int stockNumber;

        public int getStockNumber() {
            return stockNumber;
        }

        public void setStockNumber(int stockNumber) {
            this.stockNumber = stockNumber;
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

        public int getIsNotStock() {
            return isNotStock;
        }

        public void setIsNotStock(int isNotStock) {
            this.isNotStock = isNotStock;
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

        public String getAgentPrice() {
            return agentPrice;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public String getAgencyExchangePrice() {
            return agencyExchangePrice;
        }

        public void setAgencyExchangePrice(String agencyExchangePrice) {
            this.agencyExchangePrice = agencyExchangePrice;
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

        public int getExchangeScore() {
            return exchangeScore;
        }

        public void setExchangeScore(int exchangeScore) {
            this.exchangeScore = exchangeScore;
        }

        public int getWorthValue() {
            return worthValue;
        }

        public void setWorthValue(int worthValue) {
            this.worthValue = worthValue;
        }

        public int getIsSales() {
            return isSales;
        }

        public void setIsSales(int isSales) {
            this.isSales = isSales;
        }
    }
}
