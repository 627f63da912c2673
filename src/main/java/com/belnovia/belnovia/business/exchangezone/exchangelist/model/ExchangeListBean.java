/*
 * Response model for one page of the exchange list. It carries the paging values (page, page_size,
 * total), a selection summary (total_exchange_num and total_exchange_price) and the goods in list.
 * ExchangeListDataObserver replaces or appends adapter data from list. While the activity's
 * updateSummaryOnLoad flag is set, it also copies the two summary fields into the bottom bar.
 * Fields with @JSONField map from snake_case keys, and the rest map by their own names.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ExchangeListBean implements INoProguard {

    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    private int total;
    @JSONField(name = "total_exchange_num")
    private int totalExchangeNum;
    /**
     * Kept as a string and shown exactly as received, with updateSummary appending the price unit
     * after it.
     */
    @JSONField(name = "total_exchange_price")
    private String totalExchangePrice;

    /**
     * May be null. The list observer counts a null list as zero entries, which falls under its
     * page-size threshold of 20.
     */
    private List<ListBean> list;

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

    public int getTotalExchangeNum() {
        return totalExchangeNum;
    }

    public String getTotalExchangePrice() {
        return totalExchangePrice;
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

    public void setTotalExchangeNum(int totalExchangeNum) {
        this.totalExchangeNum = totalExchangeNum;
    }

    public void setTotalExchangePrice(String totalExchangePrice) {
        this.totalExchangePrice = totalExchangePrice;
    }

    /**
     * One goods card. The adapter reads the image, name, self-support flag, sold-out flag and
     * exchange price for display. The add-cart button forwards sku, spu, price, activity id and
     * activity type, and a tap on the card opens detail by activity type and id.
     */
    public static class ListBean implements INoProguard {

        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "activity_id")
        private long activityId;
        @JSONField(name = "activity_type")
        private String activityType;
        /**
         * Held as a float and shown by string concatenation, so 12.5 shows as "12.5" and 10 shows
         * as "10.0".
         */
        @JSONField(name = "exchange_price")
        private float exchangePrice;
        @JSONField(name = "goods_name")
        private String goodsName;
        /**
         * The adapter compares this with 1. A value of 1 adds a tag next to the name, and any
         * other value shows the plain name.
         */
        @JSONField(name = "is_self_support")
        private int isSelfSupport;
        /**
         * The adapter passes the comparison isSellOut == 1 to setGone for the sold-out tag.
         */
        @JSONField(name = "is_sell_out")
        private int isSellOut;//0未售罄 1已售罄
        /**
         * Sent as the shop goods id when the add-cart handler requests goods detail.
         */
        @JSONField(name = "sku_id")
        private long skuId;
        @JSONField(name = "spu_id")
        private long spuId;

        public long getActivityId() {
            return activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public float getExchangePrice() {
            return exchangePrice;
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

        public int getIsSellOut() {
            return isSellOut;
        }

        public long getSkuId() {
            return skuId;
        }

        public long getSpuId() {
            return spuId;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setExchangePrice(float exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsSelfSupport(int isSelfSupport) {
            this.isSelfSupport = isSelfSupport;
        }

        public void setIsSellOut(int isSellOut) {
            this.isSellOut = isSellOut;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }
    }
}
