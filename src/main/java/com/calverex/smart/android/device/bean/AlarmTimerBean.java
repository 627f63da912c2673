package com.calverex.smart.android.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A timer as the timer screens edit it: the time it fires, the repeat days (loops, one '0'/'1'
 * per day from Sunday), the data points it sets (value), on or off (status 1/0), its id (kept in
 * groupId), its name (aliasName), the time zone it was set in and whether the app is notified.
 */
public class AlarmTimerBean implements Parcelable {

    private String groupId;
    private String time;
    private String loops;
    private String value;
    private int status;
    private String aliasName;
    private String timezoneId;
    private boolean isAppPush;

    public AlarmTimerBean() {
    }

    protected AlarmTimerBean(Parcel in) {
        groupId = in.readString();
        time = in.readString();
        loops = in.readString();
        value = in.readString();
        status = in.readInt();
        aliasName = in.readString();
        timezoneId = in.readString();
        isAppPush = in.readByte() != 0;
    }

    public static final Creator<AlarmTimerBean> CREATOR = new Creator<AlarmTimerBean>() {
        @Override
        public AlarmTimerBean createFromParcel(Parcel in) {
            return new AlarmTimerBean(in);
        }

        @Override
        public AlarmTimerBean[] newArray(int size) {
            return new AlarmTimerBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(time);
        dest.writeString(loops);
        dest.writeString(value);
        dest.writeInt(status);
        dest.writeString(aliasName);
        dest.writeString(timezoneId);
        dest.writeByte((byte) (isAppPush ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public boolean isAppPush() {
        return isAppPush;
    }

    public void setIsAppPush(boolean isAppPush) {
        this.isAppPush = isAppPush;
    }
}
