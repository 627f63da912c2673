package com.calverex.smart.android.hardware.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device found on the local network by its broadcast (gateways and Wi-Fi devices): its id, the
 * protocol version it speaks, its activation state and what it can do (proAbility bits).
 */
public class HgwBean implements Parcelable {
    public String gwId;
    public String version;
    public int active;
    /** Bit 0: the device can host Matter (Thread) sub-devices over the local network. */
    public int proAbility;

    public HgwBean() {
    }

    protected HgwBean(Parcel in) {
        gwId = in.readString();
        version = in.readString();
        active = in.readInt();
        proAbility = in.readInt();
    }

    public String getGwId() {
        return gwId;
    }

    public String getVersion() {
        return version;
    }

    public int getActive() {
        return active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gwId);
        dest.writeString(version);
        dest.writeInt(active);
        dest.writeInt(proAbility);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HgwBean> CREATOR = new Creator<HgwBean>() {
        @Override
        public HgwBean createFromParcel(Parcel in) {
            return new HgwBean(in);
        }

        @Override
        public HgwBean[] newArray(int size) {
            return new HgwBean[size];
        }
    };

    @Override
    public String toString() {
        return "HgwBean{gwId=" + gwId + ", version=" + version + ", active=" + active
                + ", proAbility=" + proAbility + "}";
    }
}
