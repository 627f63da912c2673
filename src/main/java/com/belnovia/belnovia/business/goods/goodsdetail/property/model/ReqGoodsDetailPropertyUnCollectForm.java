/*
 * Request body for removing goods from favourites in one call. It sends a list under shop_goods,
 * and each entry carries a goods id and an activity type. The list is null until
 * setShopGoodInfoList is called.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ReqGoodsDetailPropertyUnCollectForm implements INoProguard {

    /**
     * The setter keeps the caller's list reference. Adding or removing entries after the call
     * therefore still changes what gets serialized.
     */
    @JSONField(name = "shop_goods")
    private List<ShopGoodInfo> mShopGoodInfoList;

    public List<ShopGoodInfo> getShopGoodInfoList() {
        return mShopGoodInfoList;
    }

    public void setShopGoodInfoList(List<ShopGoodInfo> shopGoodsInfoList) {
        mShopGoodInfoList = shopGoodsInfoList;
    }

    public static class ShopGoodInfo implements INoProguard {
        /**
         * 商品ID
         */
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;

        @JSONField(name = "activity_type")
        private String activityType;

        /**
         * Each entry's values are set by its constructor; activityType stays null if the caller
         * passes null.
         */
        public ShopGoodInfo(long shopGoodsId, String activityType) {
            this.shopGoodsId = shopGoodsId;
            this.activityType = activityType;
        }

        /**
         * Log text that shows only the goods id.
         */
        @Override
        public String toString() {
            return "ReqGoodsDetailPropertyCollectForm{" +
                    "shopGoodsId=" + shopGoodsId +
                    '}';
        }

        public String getActivityType() {
            return activityType;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

    }

}
