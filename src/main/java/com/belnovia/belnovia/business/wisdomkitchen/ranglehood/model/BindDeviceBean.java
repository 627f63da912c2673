/*
 * Carries the device id that the bind endpoint returns, made Parcelable by writing and reading
 * that single string.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 绑定设备接口实体类
 */
public class BindDeviceBean implements Parcelable, INoProguard {

    /**
     * 9F9F9672
     */
    private String deviceId;

    /**
     * Reads the one string writeToParcel writes; if fields are added, both sides must change in
     * the same order.
     */
    public BindDeviceBean(Parcel in) {
        deviceId = in.readString();
    }

    public BindDeviceBean() {

    }

    public static final Creator<BindDeviceBean> CREATOR = new Creator<BindDeviceBean>() {
        @Override
        public BindDeviceBean createFromParcel(Parcel in) {
            return new BindDeviceBean(in);
        }

        @Override
        public BindDeviceBean[] newArray(int size) {
            return new BindDeviceBean[size];
        }
    };

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(deviceId);
    }
}
