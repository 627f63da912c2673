/*
 * Builds the body for removing goods from the collection: a list of entries, each naming a shop
 * goods id, an activity type and an id, serialized under shop_goods. The outer object and each
 * entry are both Parcelable, so the request can be passed between Android components. The outer
 * parcel holds the entry list, which is written with writeTypedList and rebuilt through the entry
 * type's CREATOR. The entry keys shop_goods_id, activity_type and id match the keys returned for
 * items in CollectListBean.
 */
package com.belnovia.belnovia.business.usercenter.collect.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

// 从我的收藏中删除 入参
public class CancelCollectGoodsParam implements INoProguard, Parcelable {

    @JSONField(name = "shop_goods")
    private List<CancelCollectGoodsInfoBean> shopGoods;

    public CancelCollectGoodsParam() {
    }

    /**
     * Reads the entries through CancelCollectGoodsInfoBean.CREATOR, so the nested Parcel
     * constructor rebuilds each element.
     */
    public CancelCollectGoodsParam(Parcel in) {
        shopGoods = in.createTypedArrayList(CancelCollectGoodsInfoBean.CREATOR);
    }

    public static class CancelCollectGoodsInfoBean implements INoProguard, Parcelable {
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        @JSONField(name = "activity_type")
        private String activityType;
        private long id;

        public CancelCollectGoodsInfoBean() {
        }

        /**
         * Writes the three fields in a fixed order. The Parcel constructor below reads them back
         * in that same order, and changing one side without the other would put values into the
         * wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.shopGoodsId);
            dest.writeString(this.activityType);
            dest.writeLong(this.id);
        }

        public CancelCollectGoodsInfoBean(Parcel in) {
            this.shopGoodsId = in.readLong();
            this.activityType = in.readString();
            this.id = in.readLong();
        }

        /**
         * Android looks up this static field by the exact name CREATOR to rebuild entries, here
         * through createTypedArrayList.
         */
        public static final Parcelable.Creator<CancelCollectGoodsInfoBean> CREATOR = new Parcelable.Creator<CancelCollectGoodsInfoBean>() {
            @Override
            public CancelCollectGoodsInfoBean createFromParcel(Parcel source) {
                return new CancelCollectGoodsInfoBean(source);
            }

            @Override
            public CancelCollectGoodsInfoBean[] newArray(int size) {
                return new CancelCollectGoodsInfoBean[size];
            }
        };

        /**
         * Returns 0 because no entry holds file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getActivityType() {
            return activityType;
        }

        public long getId() {
            return id;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        @Override
        public String toString() {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CancelCollectGoodsInfoBean> getShopGoods() {
        return shopGoods;
    }

    public void setShopGoods(List<CancelCollectGoodsInfoBean> shopGoods) {
        this.shopGoods = shopGoods;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 与构造函数中的 createTypedArrayList 对应
        dest.writeTypedList(shopGoods);
    }


    /**
     * Lets Android rebuild the whole parameter object from a parcel through the Parcel
     * constructor.
     */
    public static final Creator<CancelCollectGoodsParam> CREATOR = new Creator<CancelCollectGoodsParam>() {
        @Override
        public CancelCollectGoodsParam createFromParcel(Parcel source) {
            return new CancelCollectGoodsParam(source);
        }

        @Override
        public CancelCollectGoodsParam[] newArray(int size) {
            return new CancelCollectGoodsParam[size];
        }
    };
}
