/*
 * Holds the result of GasCookerApi's device alarm-list request: a total count and a list of alarm
 * entries. Each entry is a GasAlarmDeviceInfoBean with imei, event time and event text kept as
 * strings. Both levels implement Parcelable. The outer writer stores total and then the typed
 * list, and its reading constructor must consume them in that same order, using the entry class's
 * CREATOR to rebuild each item.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class DeviceGasAlarmListBean implements Parcelable, INoProguard {

    /**
     * One alarm event. The three strings are parcelled in the order imei, eventTime, eventInfo,
     * and the Parcel constructor reads them back in the same order.
     */
    public static class GasAlarmDeviceInfoBean implements Parcelable, INoProguard {

        private String imei;
        private String eventTime;
        private String eventInfo;

        public GasAlarmDeviceInfoBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imei);
            dest.writeString(this.eventTime);
            dest.writeString(this.eventInfo);
        }

        public GasAlarmDeviceInfoBean(Parcel in) {
            this.imei = in.readString();
            this.eventTime = in.readString();
            this.eventInfo = in.readString();
        }

        public static final Creator<GasAlarmDeviceInfoBean> CREATOR = new Creator<GasAlarmDeviceInfoBean>() {
            @Override
            public GasAlarmDeviceInfoBean createFromParcel(Parcel source) {
                return new GasAlarmDeviceInfoBean(source);
            }

            @Override
            public GasAlarmDeviceInfoBean[] newArray(int size) {
                return new GasAlarmDeviceInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getEventInfo() {
            return eventInfo;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getImei() {
            return imei;
        }

        public void setEventInfo(String eventInfo) {
            this.eventInfo = eventInfo;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

    }

    /**
     * total is carried separately from list, and nothing here checks that it equals list.size().
     * For example, a total of 25 with a 10-entry list is kept as is.
     */
    private int total;
    private List<GasAlarmDeviceInfoBean> list;

    public DeviceGasAlarmListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // total goes first because the reading constructor calls readInt before
        // createTypedArrayList. A null list is read back as null.
        dest.writeInt(this.total);
        dest.writeTypedList(this.list);
    }

    public DeviceGasAlarmListBean(Parcel in) {
        this.total = in.readInt();
        this.list = in.createTypedArrayList(GasAlarmDeviceInfoBean.CREATOR);
    }

    public static final Creator<DeviceGasAlarmListBean> CREATOR = new Creator<DeviceGasAlarmListBean>() {
        @Override
        public DeviceGasAlarmListBean createFromParcel(Parcel source) {
            return new DeviceGasAlarmListBean(source);
        }

        @Override
        public DeviceGasAlarmListBean[] newArray(int size) {
            return new DeviceGasAlarmListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<GasAlarmDeviceInfoBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<GasAlarmDeviceInfoBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
