/*
 * Holds one monitoring alert for display: a level, a timestamp and a numeric id. It can travel by
 * Java serialization or as an Android Parcel. Identity rests on timestamp and id alone, so the
 * level can change without altering equality or hash.
 */
package com.calverex.smart.device.list.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class MonitorUIBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 1;
    //监测
    public static final int LEVEL_MONITORING = -1;
    //提醒
    public static final int LEVEL_NOTIFY = 1;
    //轻微
    public static final int LEVEL_SLIGHT = 2;
    //严重
    public static final int LEVEL_SERIOUS = 3;
    //监测等级
    private int level = LEVEL_NOTIFY;
    //时间戳
    private long timestamp = -1;
    //id
    private long warnId;

    public MonitorUIBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MonitorUIBean)) return false;
        MonitorUIBean that = (MonitorUIBean) o;
        // Level is left out, so beans with level 1 and level 3 but the same timestamp 1000 and id
        // 7 compare equal, which matches hashCode below.
        return timestamp == that.timestamp && Objects.equals(warnId, that.warnId);
    }

    @NonNull
    @Override
    public String toString() {
        return "MonitorUIBean{" +
                "level=" + level +
                ", timestamp=" + timestamp +
                ", wornId='" + warnId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; swapping the two longs would
        // silently exchange timestamp and id on read.
        dest.writeInt(this.level);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.warnId);
    }

    public MonitorUIBean(Parcel in) {
        this.level = in.readInt();
        this.timestamp = in.readLong();
        this.warnId = in.readLong();
    }

    public int getLevel() {
        return level;
    }

    public long getTimeStamp() {
        return timestamp;
    }

    public long getWarnId() {
        return warnId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal beans land in the same bucket
        // of a HashSet or HashMap.
        return Objects.hash(timestamp, warnId);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTimeStamp(long timeStamp) {
        this.timestamp = timeStamp;
    }

    public void setWarnId(long warnId) {
        this.warnId = warnId;
    }

    public static final Parcelable.Creator<MonitorUIBean> CREATOR = new Creator<MonitorUIBean>() {
        @Override
        public MonitorUIBean createFromParcel(Parcel source) {
            return new MonitorUIBean(source);
        }

        @Override
        public MonitorUIBean[] newArray(int size) {
            return new MonitorUIBean[size];
        }
    };
}
