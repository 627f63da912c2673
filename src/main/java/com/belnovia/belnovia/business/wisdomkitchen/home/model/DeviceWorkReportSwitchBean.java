/*
 * Wraps a single int flag, isOpen, and makes it Parcelable so it can be passed between Android
 * components.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.INoProguard;

public class DeviceWorkReportSwitchBean implements Parcelable, INoProguard {

    /**
     * Stays 0 when the bean is built with the no-argument constructor and setIsOpen is never
     * called.
     */
    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.isOpen);
    }

    public DeviceWorkReportSwitchBean() {
    }

    public DeviceWorkReportSwitchBean(Parcel in) {
        this.isOpen = in.readInt();
    }

    public static final Parcelable.Creator<DeviceWorkReportSwitchBean> CREATOR = new Parcelable.Creator<DeviceWorkReportSwitchBean>() {
        @Override
        public DeviceWorkReportSwitchBean createFromParcel(Parcel source) {
            return new DeviceWorkReportSwitchBean(source);
        }

        @Override
        public DeviceWorkReportSwitchBean[] newArray(int size) {
            return new DeviceWorkReportSwitchBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
