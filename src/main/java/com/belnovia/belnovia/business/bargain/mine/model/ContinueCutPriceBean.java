package com.belnovia.belnovia.business.bargain.mine.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 * Details of one bargain: its prices and end time, the goods and the friends who helped cut the price.
 */
public class ContinueCutPriceBean implements INoProguard {
    @JSONField(name = "bargain_info")
    private BargainInfoBean bargainInfo;
    @JSONField(name = "goods_info")
    private GoodsInfoBean goodsInfo;
    @JSONField(name = "bargain_list")
    private BargainListBean bargainList;

    public BargainInfoBean getBargainInfo() {
        return bargainInfo;
    }

    public void setBargainInfo(BargainInfoBean bargainInfo) {
        this.bargainInfo = bargainInfo;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public BargainListBean getBargainList() {
        return bargainList;
    }

    public void setBargainList(BargainListBean bargainList) {
        this.bargainList = bargainList;
    }

    public static class BargainInfoBean implements INoProguard {
        @JSONField(name = "activity_id")
        private long activityId;
        @JSONField(name = "activity_type")
        private String activityType;
        @JSONField(name = "apply_id")
        private int applyId;
        @JSONField(name = "bargain_price")
        private String bargainPrice;
        @JSONField(name = "cif_price")
        private String cifPrice;
        @JSONField(name = "end_time")
        private long endTime;
        @JSONField(name = "market_price")
        private String marketPrice;
        @JSONField(name = "min_price")
        private String minPrice;
        private long now;
        @JSONField(name = "original_price")
        private String originalPrice;
        private String price;
        @JSONField(name = "sku_id")
        private long skuId;
        private String welcome;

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

        public String getBargainPrice() {
            return bargainPrice;
        }

        public void setBargainPrice(String bargainPrice) {
            this.bargainPrice = bargainPrice;
        }

        public String getCifPrice() {
            return cifPrice;
        }

        public void setCifPrice(String cifPrice) {
            this.cifPrice = cifPrice;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public long getNow() {
            return now;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public String getWelcome() {
            return welcome;
        }

        public void setWelcome(String welcome) {
            this.welcome = welcome;
        }
    }

    public static class GoodsInfoBean implements INoProguard {
        @JSONField(name = "goods_name")
        private String goodsName;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "marking_price")
        private String markingPrice;
        @JSONField(name = "marketing_price")
        private String marketingPrice;
        @JSONField(name = "selling_price")
        private String sellingPrice;
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        @JSONField(name = "sub_name")
        private String subName;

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

        public String getMarkingPrice() {
            return markingPrice;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public String getMarketingPrice() {
            return marketingPrice;
        }

        public void setMarketingPrice(String marketingPrice) {
            this.marketingPrice = marketingPrice;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }

    public static class BargainListBean implements INoProguard {
        @JSONField(name = "bargain_num")
        private int bargainNum;
        private List<ListBean> list;

        public int getBargainNum() {
            return bargainNum;
        }

        public void setBargainNum(int bargainNum) {
            this.bargainNum = bargainNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements INoProguard {
            @JSONField(name = "img_url")
            private String imgUrl;
            private String nickname;
            private String price;
            private String remark;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
