/*
 * Order statistics reply that fastjson can fill from JSON and that Android components can pass as
 * a Parcelable. Its four int fields are written to and read from the Parcel in one fixed order:
 * amount, count, returnAmount, coin.
 */
package com.belnovia.belnovia.business.bastpush.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class OrderCountBean implements Parcelable ,INoProguard {

    private int amount;
    private int count;
    /**
     * Read from the JSON key return_amount. The other three fields use their own names.
     */
    @JSONField(name = "return_amount")
    private int returnAmount;
    private int coin;






    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. All four fields are ints, so
        // swapping two writes would silently swap their values on the reading side.
        dest.writeInt(this.amount);
        dest.writeInt(this.count);
        dest.writeInt(this.returnAmount);
        dest.writeInt(this.coin);
    }

    /**
     * Leaves all four counts at 0.
     */
    public OrderCountBean() {
    }

    public OrderCountBean(Parcel in) {
        this.amount = in.readInt();
        this.count = in.readInt();
        this.returnAmount = in.readInt();
        this.coin = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<OrderCountBean> CREATOR = new Creator<OrderCountBean>() {
        @Override
        public OrderCountBean createFromParcel(Parcel source) {
            return new OrderCountBean(source);
        }

        @Override
        public OrderCountBean[] newArray(int size) {
            return new OrderCountBean[size];
        }
    };

    public int getAmount() {
        return amount;
    }

    public int getCoin() {
        return coin;
    }

    public int getCount() {
        return count;
    }

    public int getReturnAmount() {
        return returnAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setReturnAmount(int returnAmount) {
        this.returnAmount = returnAmount;
    }
}
