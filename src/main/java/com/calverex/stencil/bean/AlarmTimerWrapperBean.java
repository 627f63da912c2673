package com.calverex.stencil.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.device.bean.AlarmTimerBean;

import java.util.List;

/**
 * A timer handed to the timer setting page: the timer (mode 0 a new one, 1 an existing one), the
 * device and gateway it belongs to, and the data points the timer can set.
 */
public class AlarmTimerWrapperBean implements Parcelable {
    private int mode;
    private AlarmTimerBean alarmTimerBean;
    private String devId;
    private String gwId;
    /** The group the timer belongs to, 0 for a device's timer. */
    private long groupId;
    private List<AlarmDpBean> alarmDpBeanList;

    public AlarmTimerWrapperBean() {
    }

    protected AlarmTimerWrapperBean(Parcel in) {
        mode = in.readInt();
        alarmTimerBean = in.readParcelable(AlarmTimerBean.class.getClassLoader());
        devId = in.readString();
        gwId = in.readString();
        groupId = in.readLong();
        String dps = in.readString();
        alarmDpBeanList = dps == null ? null : JSON.parseArray(dps, AlarmDpBean.class);
    }

    public static final Creator<AlarmTimerWrapperBean> CREATOR = new Creator<AlarmTimerWrapperBean>() {
        @Override
        public AlarmTimerWrapperBean createFromParcel(Parcel in) {
            return new AlarmTimerWrapperBean(in);
        }

        @Override
        public AlarmTimerWrapperBean[] newArray(int size) {
            return new AlarmTimerWrapperBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeParcelable(alarmTimerBean, flags);
        dest.writeString(devId);
        dest.writeString(gwId);
        dest.writeLong(groupId);
        dest.writeString(alarmDpBeanList == null ? null : JSON.toJSONString(alarmDpBeanList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public AlarmTimerBean getAlarmTimerBean() {
        return alarmTimerBean;
    }

    public void setAlarmTimerBean(AlarmTimerBean alarmTimerBean) {
        this.alarmTimerBean = alarmTimerBean;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public List<AlarmDpBean> getAlarmDpBeanList() {
        return alarmDpBeanList;
    }

    public void setAlarmDpBeanList(List<AlarmDpBean> alarmDpBeanList) {
        this.alarmDpBeanList = alarmDpBeanList;
    }
}
