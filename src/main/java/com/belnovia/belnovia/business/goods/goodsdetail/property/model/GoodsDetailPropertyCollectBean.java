/*
 * Wraps one favourite flag so it can be passed between Android components as a Parcelable.
 * writeToParcel stores the flag as a single byte, 1 or 0, and the Parcel constructor reads it back
 * as true for any nonzero byte.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class GoodsDetailPropertyCollectBean implements INoProguard, Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<GoodsDetailPropertyCollectBean> CREATOR = new Creator<GoodsDetailPropertyCollectBean>() {
        @Override
        public GoodsDetailPropertyCollectBean createFromParcel(Parcel in) {
            return new GoodsDetailPropertyCollectBean(in);
        }

        @Override
        public GoodsDetailPropertyCollectBean[] newArray(int size) {
            return new GoodsDetailPropertyCollectBean[size];
        }
    };
    /**
     * 收藏状态 true：已收藏，false：未收藏
     */
    private boolean collectStatus;

    /**
     * Reads exactly the one byte that writeToParcel writes. Any new field needs a matching write
     * and read, in the same order on both sides.
     */
    public GoodsDetailPropertyCollectBean(Parcel in) {
        collectStatus = in.readByte() != 0;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (collectStatus ? 1 : 0));
    }
}
