/*
 * Holds one gift item picked under a gift promotion. fastjson maps each field to the snake_case
 * key shown in the sample below, and the item can cross Android component boundaries as a
 * Parcelable. writeToParcel flattens the five fields in a fixed order, and CREATOR rebuilds an
 * instance through the Parcel constructor, which reads them back in that same order.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @Description 商品满赠创建订单接口参数
 */
public class SelectGiftGoods implements INoProguard, Parcelable {
    /**
     * shop_goods_id : 1
     * qty : 1
     * activity_type : 赠
     * activity_id : 1
     * activity_gift_rule_id : 1
     */

    @JSONField(name = "shop_goods_id")
    private long shopGoodsId;
    /**
     * 商品数量
     */
    @JSONField(name = "qty")
    private int qty;
    /**
     * 赠送活动类型： 赠
     */
    @JSONField(name = "activity_type")
    private String activityType;
    /**
     * 赠送活动ID
     */
    @JSONField(name = "activity_id")
    private int activityId;
    /**
     * 赠送规则ID
     */
    @JSONField(name = "activity_gift_rule_id")
    private int activityGiftRuleId;

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityGiftRuleId() {
        return activityGiftRuleId;
    }

    public void setActivityGiftRuleId(int activityGiftRuleId) {
        this.activityGiftRuleId = activityGiftRuleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes activityId, activityType, activityGiftRuleId, shopGoodsId and qty in that order. A
     * Parcel carries no field names, so adding or reordering a field here needs the same change in
     * the Parcel constructor, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityId);
        dest.writeString(this.activityType);
        dest.writeInt(this.activityGiftRuleId);
        dest.writeLong(this.shopGoodsId);
        dest.writeInt(this.qty);
    }

    public SelectGiftGoods() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. shopGoodsId is read as a
     * long and the other numbers as ints, matching the write calls one for one.
     */
    public SelectGiftGoods(Parcel in) {
        this.activityId = in.readInt();
        this.activityType = in.readString();
        this.activityGiftRuleId = in.readInt();
        this.shopGoodsId = in.readLong();
        this.qty = in.readInt();
    }

    public static final Creator<SelectGiftGoods> CREATOR = new Creator<SelectGiftGoods>() {
        @Override
        public SelectGiftGoods createFromParcel(Parcel source) {
            return new SelectGiftGoods(source);
        }

        @Override
        public SelectGiftGoods[] newArray(int size) {
            return new SelectGiftGoods[size];
        }
    };
}
