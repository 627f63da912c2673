/*
 * One page of the pre-sale list as received from JSON: the goods entries plus page number, page
 * size and total count. Each entry is a nested PreSaleGoodsBean whose snake_case keys map onto
 * camelCase fields through @JSONField. Neither class validates or converts anything; getters
 * return exactly what was deserialized or set.
 */
package com.belnovia.belnovia.business.presale.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 预售列表实体
 */

public class PreSaleListBean implements INoProguard {

    /**
     * Stays null when the response has no list key, so callers should check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    private List<PreSaleGoodsBean> list;
    private int page;
    /**
     * page_size arrives as a String while page and total are ints, so comparing the page size with
     * them needs a parse first.
     */
    @JSONField(name = "page_size")
    private String pageSize;
    private int total;

    public List<PreSaleGoodsBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<PreSaleGoodsBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static so the deserializer can create entries without an enclosing PreSaleListBean instance.
     */
    public static class PreSaleGoodsBean implements INoProguard {

        /**
         * Start and end times are plain ints with no conversion or validation in this class.
         */
        @JSONField(name = "end_time")
        private int endTime;
        private String gallery;
        @JSONField(name = "marketing_code")
        private String marketingCode;
        @JSONField(name = "marketing_id")
        private int marketingId;
        @JSONField(name = "marketing_type")
        private String marketingType;
        /**
         * Both prices are kept as the server's text, so no rounding or parsing happens here and a
         * missing key gives null, not zero.
         */
        @JSONField(name = "min_price")
        private String minPrice;
        @JSONField(name = "min_sell_price")
        private String minSellPrice;
        private String name;
        /**
         * Identifiers use mixed types: shopGoodsId is a long, marketingId an int and shopSpuId a
         * String, so comparing them needs conversion to one type.
         */
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        @JSONField(name = "shop_spu_id")
        private String shopSpuId;
        /**
         * spellNum defaults to 0 when the key is missing, as do the other int fields.
         */
        @JSONField(name = "spell_num")
        private int spellNum;
        @JSONField(name = "start_time")
        private int startTime;
        private String subhead;

        private boolean moreButton;

        public int getEndTime() {
            return endTime;
        }

        public String getGallery() {
            return gallery;
        }

        public String getMarketingCode() {
            return marketingCode;
        }

        public int getMarketingId() {
            return marketingId;
        }

        public String getMarketingType() {
            return marketingType;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getMinSellPrice() {
            return minSellPrice;
        }

        public String getName() {
            return name;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public String getShopSpuId() {
            return shopSpuId;
        }

        public int getSpellNum() {
            return spellNum;
        }

        public int getStartTime() {
            return startTime;
        }

        public String getSubhead() {
            return subhead;
        }

        /**
         * Boolean getter with the is prefix, which bean-style serializers read as the property
         * moreButton.
         */
        public boolean isMoreButton() {
            return moreButton;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setGallery(String gallery) {
            this.gallery = gallery;
        }

        public void setMarketingCode(String marketingCode) {
            this.marketingCode = marketingCode;
        }

        public void setMarketingId(int marketingId) {
            this.marketingId = marketingId;
        }

        public void setMarketingType(String marketingType) {
            this.marketingType = marketingType;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public void setMinSellPrice(String minSellPrice) {
            this.minSellPrice = minSellPrice;
        }

        public void setMoreButton(boolean moreButton) {
            this.moreButton = moreButton;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setShopSpuId(String shopSpuId) {
            this.shopSpuId = shopSpuId;
        }

        public void setSpellNum(int spellNum) {
            this.spellNum = spellNum;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }
    }
}
