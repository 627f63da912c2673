package com.belnovia.belnovia.business.bargain.mine.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 * One page of my bargains.
 */
public class MyCutPriceBean implements INoProguard {
    private List<ListBean> list;
    private int total;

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
        @JSONField(name = "activity_id")
        private long activityId;
        @JSONField(name = "activity_type")
        private String activityType;
        @JSONField(name = "apply_id")
        private int applyId;
        @JSONField(name = "bargain_num")
        private int bargainNum;
        @JSONField(name = "goods_name")
        private String goodsName;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "is_self_support")
        private int isSelfSupport;
        @JSONField(name = "marketing_price")
        private String marketingPrice;
        @JSONField(name = "min_price")
        private String minPrice;
        private String ono;
        @JSONField(name = "original_price")
        private String originalPrice;
        @JSONField(name = "shop_name")
        private String shopName;
        @JSONField(name = "sku_id")
        private long skuId;
        private String spec;
        private int status;
        @JSONField(name = "status_name")
        private String statusName;

        public long getActivityId() {
            return activityId;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public int getApplyId() {
            return applyId;
        }

        public void setApplyId(int applyId) {
            this.applyId = applyId;
        }

        public int getBargainNum() {
            return bargainNum;
        }

        public void setBargainNum(int bargainNum) {
            this.bargainNum = bargainNum;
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

        public int getIsSelfSupport() {
            return isSelfSupport;
        }

        public void setIsSelfSupport(int isSelfSupport) {
            this.isSelfSupport = isSelfSupport;
        }

        public String getMarketingPrice() {
            return marketingPrice;
        }

        public void setMarketingPrice(String marketingPrice) {
            this.marketingPrice = marketingPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getOno() {
            return ono;
        }

        public void setOno(String ono) {
            this.ono = ono;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
