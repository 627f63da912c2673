/*
 * Carries a single int, isOpen, between Android components as a Parcelable. writeToParcel writes
 * the int, and CREATOR rebuilds the object through the Parcel constructor, which reads it back.
 */
package com.belnovia.belnovia.business.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 生活场景选项界面
 */
public class HomeSmartKitchenSceneBean implements Parcelable, INoProguard {
    /**
     * Starts at 6 when built with the no-arg constructor. The Parcel constructor replaces it with
     * the value that was written.
     */
    private int isOpen = 6;

    public HomeSmartKitchenSceneBean() {

    }

    /**
     * Reads exactly one int, matching the single writeInt in writeToParcel. Any new field must be
     * written and read in the same order in both places.
     */
    public HomeSmartKitchenSceneBean(Parcel in) {
        isOpen = in.readInt();
    }

    public static final Creator<HomeSmartKitchenSceneBean> CREATOR = new Creator<HomeSmartKitchenSceneBean>() {
        @Override
        public HomeSmartKitchenSceneBean createFromParcel(Parcel in) {
            return new HomeSmartKitchenSceneBean(in);
        }

        @Override
        public HomeSmartKitchenSceneBean[] newArray(int size) {
            return new HomeSmartKitchenSceneBean[size];
        }
    };

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(isOpen);
    }
}
