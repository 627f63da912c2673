/*
 * Holds a paged timed-sale response. It has a current-time value, a start and end time, a page
 * number and page size, and a list of goods entries. Each ListBean entry carries SPU and SKU ids,
 * a name, an image, two prices kept as strings, its own start and end times, an activity type, a
 * jump URL and a points value. The time fields on the wrapper are int, while the ones on each
 * entry are long. toString renders most wrapper fields and the list.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class HomeSeckillBean implements INoProguard {

    /**
     * now : 1606780504
     * start_time : 0
     * end_time : 0
     * page : 1
     * page_size : 0
     * list : []
     */

    private int now;
    @JSONField(name = "start_time")
    private int startTime;
    @JSONField(name = "end_time")
    private int endTime;
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    /**
     * The sample sends list as [], which parses to an empty list. An absent key leaves it null.
     */
    private List<ListBean> list;

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods entry in the sale list. Its ids and times are long, and its prices are strings.
     */
    public static class ListBean implements INoProguard {
        @JSONField(name = "spu_id")
        private long spuId;
        /**
         * The JSON key is goods_name, even though the field and accessors are named name.
         */
        @JSONField(name = "goods_name")
        private String name;
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * Kept as the string the server sends, so no number parsing or rounding happens at load
         * time. Callers must convert it before doing arithmetic.
         */
        @JSONField(name = "selling_price")
        private String sellingPrice;
        /**
         * Bound to marking_price, so getActPrice and setActPrice read and write that key's value.
         */
        @JSONField(name = "marking_price")
        private String actPrice;
        @JSONField(name = "start_time")
        private long startTime;
        @JSONField(name = "end_time")
        private long endTime;
        @JSONField(name = "active_type")
        private String activeType;
        @JSONField(name = "sku_id")
        private long skuId;
        @JSONField(name = "jump_url")
        private String jumpUrl;
        /**
         * Bound to exchange_score, so getPayPoints returns that value. It is 0 when the key is
         * absent.
         */
        @JSONField(name = "exchange_score")
        private int payPoints;

        public long getSpuId() {
            return spuId;
        }

        /**
         * Writes the same spuId field as setSpuId below. Whichever of the two setters is called
         * last decides what getSpuId returns.
         */
        public void setSpuSeq(long spuId) {
            this.spuId = spuId;
        }
        public void setSpuId(long spuId){
            this.spuId = spuId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPayPoints() {
            return payPoints;
        }

        public void setPayPoints(int payPoints) {
            this.payPoints = payPoints;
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

        public String getActPrice() {
            return actPrice;
        }

        public void setActPrice(String actPrice) {
            this.actPrice = actPrice;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getActiveType() {
            return activeType;
        }

        public void setActiveType(String activeType) {
            this.activeType = activeType;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * Joins now, startTime, page, pageSize and list into one string. The list uses its own
     * toString, and since ListBean does not override toString, each entry prints as its class name
     * and hash code. A null list prints as null.
     */
    @Override
    public String toString() {
        return "HomeSeckillBean{" +
                "now=" + now +
                ", startTime=" + startTime +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", list=" + list +
                '}';
    }
}
