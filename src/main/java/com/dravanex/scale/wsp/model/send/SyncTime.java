package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The time to set on a WSP scale (command 800, WspCommandSender.syncTime).
 */
public class SyncTime implements Parcelable {
    public Date time;

    public SyncTime() {
    }

    protected SyncTime(Parcel in) {
        long value = in.readLong();
        time = value == -1 ? null : new Date(value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time == null ? -1 : time.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SyncTime> CREATOR = new Creator<SyncTime>() {
        @Override
        public SyncTime createFromParcel(Parcel in) {
            return new SyncTime(in);
        }

        @Override
        public SyncTime[] newArray(int size) {
            return new SyncTime[size];
        }
    };
}
