/*
 * Groups what identifies one promotion on one goods item (its type, id, goods id and marketing id)
 * with the isMeet flag and the coupon and gift lists tied to it. All accessors are plain field
 * reads and writes, and both lists are kept by reference. toString prints only the four
 * identifying fields.
 */
package com.belnovia.belnovia.business.goods.goodslist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.shoppingcart.model.FullGiftCouponsBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;

import java.util.ArrayList;

public class ReqPromotionInfoFrom implements INoProguard {

    /*优惠类型*/
    @JSONField(name = "promotions_type")
    private String promotionsType;

    /*优惠ID*/
    @JSONField(name = "promotions_id")
    private String promotionsId;

    /*商品ID*/
    @JSONField(name = "shop_goods_id")
    private long shopGoodsId;

    /*营销活动ID*/
    @JSONField(name = "marketing_id")
    private long marketingId;

    /*是否满足赠送优惠，1-满足条件不可领取，2满足条件可领取*/
    @JSONField(name = "is_meet")
    private int isMeet;

    /*优惠券列表*/
    @JSONField(name = "coupon_list")
    private ArrayList<FullGiftCouponsBean> couponList;

    /*满额赠品列表*/
    private ArrayList<ShoppingCartGoodsBean.GoodListBean> fullGiftList;

    public String getPromotionsType() {
        return promotionsType;
    }

    public void setPromotionsType(String promotionsType) {
        this.promotionsType = promotionsType;
    }

    public long getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(long marketingId) {
        this.marketingId = marketingId;
    }

    public String getPromotionsId() {
        return promotionsId;
    }

    public void setPromotionsId(String promotionsId) {
        this.promotionsId = promotionsId;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public ArrayList<FullGiftCouponsBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<FullGiftCouponsBean> couponsBeans) {
        this.couponList = couponsBeans;
    }

    public ArrayList<ShoppingCartGoodsBean.GoodListBean> getFullGiftList() {
        return fullGiftList;
    }

    public void setFullGiftList(ArrayList<ShoppingCartGoodsBean.GoodListBean> fullGiftList) {
        this.fullGiftList = fullGiftList;
    }

    /**
     * isMeet is held as the raw int; values other than the two listed in the field comment are not
     * rejected.
     */
    public int getIsMeet() {
        return isMeet;
    }

    public void setIsMeet(int isMeet) {
        this.isMeet = isMeet;
    }

    /**
     * isMeet and both lists are left out, so a logged instance shows no coupons or gifts. The
     * String fields are wrapped in single quotes and print as 'null' when unset.
     */
    @Override
    public String toString() {
        return "ReqPromotionInfoFrom{" +
                "promotionsType='" + promotionsType + '\'' +
                ", promotionsId='" + promotionsId + '\'' +
                ", shopGoodsId=" + shopGoodsId +
                ", marketingId=" + marketingId +
                '}';
    }
}
