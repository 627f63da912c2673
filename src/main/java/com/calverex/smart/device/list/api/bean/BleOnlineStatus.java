package com.calverex.smart.device.list.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a Bluetooth device on the home list is reached: online, offline, or only reachable nearby
 * (the phone's Bluetooth must be on). The description is what the list's log prints.
 */
public enum BleOnlineStatus implements Parcelable {
    ONLINE("online"),
    OFFLINE("offline"),
    NEARBY("nearby");

    private final String desc;

    BleOnlineStatus(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<BleOnlineStatus> CREATOR = new Creator<BleOnlineStatus>() {
        @Override
        public BleOnlineStatus createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public BleOnlineStatus[] newArray(int size) {
            return new BleOnlineStatus[size];
        }
    };
}
