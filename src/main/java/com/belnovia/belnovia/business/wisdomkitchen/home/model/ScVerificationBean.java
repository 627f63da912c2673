/*
 * Holds a device's asset model, product model and integer pairing type, and moves them through a
 * Parcel. writeToParcel and the Parcel constructor use the same order: assetModel, productModel,
 * paringType. Both strings may be null, because writeString and readString carry null through.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.INoProguard;

public class ScVerificationBean implements Parcelable, INoProguard {

    /**
     * 资产型号
     */
    private String assetModel;

    /**
     * 产品型号
     */
    private String productModel;

    /**
     * 配网方式
     */
    private int paringType;

    public ScVerificationBean(Parcel in) {
        // Reads in the same order writeToParcel writes, so the two strings cannot swap.
        assetModel = in.readString();
        productModel = in.readString();
        paringType = in.readInt();
    }

    public ScVerificationBean() {
    }

    public String getAssetModel() {
        return assetModel;
    }

    public void setAssetModel(String assetModel) {
        this.assetModel = assetModel;
    }

    public int getParingType() {
        // Returns 0 when no pairing type was set or read.
        return paringType;
    }

    public void setParingType(int paringType) {
        this.paringType = paringType;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The annotation says dest must not be null; the fields themselves may be null.
        dest.writeString(assetModel);
        dest.writeString(productModel);
        dest.writeInt(paringType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by name; newArray only allocates empty slots.
     */
    public static final Creator<ScVerificationBean> CREATOR = new Creator() {
        public ScVerificationBean createFromParcel(Parcel in) {
            return new ScVerificationBean(in);
        }

        public ScVerificationBean[] newArray(int size) {
            return new ScVerificationBean[size];
        }
    };
}
