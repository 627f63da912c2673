/*
 * Coupon batch number and count that fastjson can fill from batch_number and qty, and that Android
 * can pass between components as a Parcelable.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 满赠赠送优惠券数据
 */
public class FullGiftCouponsBean implements INoProguard, Parcelable {

    //优惠券批次号
    @JSONField(name = "batch_number")
    private String batchNumber;
    //优惠券数量
    private int qty;

    public FullGiftCouponsBean() {
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public int getQty() {
        return qty;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Writes batchNumber then qty. The Parcel constructor must read them in this same order, or
     * the values come out shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.batchNumber);
        dest.writeInt(this.qty);
    }

    public FullGiftCouponsBean(Parcel in) {
        this.batchNumber = in.readString();
        this.qty = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns zero because the object holds no file descriptors.
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Creator<FullGiftCouponsBean> CREATOR = new Creator() {
        @Override
        public FullGiftCouponsBean createFromParcel(Parcel in) {
            return new FullGiftCouponsBean(in);
        }

        @Override
        public FullGiftCouponsBean[] newArray(int size) {
            return new FullGiftCouponsBean[size];
        }
    };
}
