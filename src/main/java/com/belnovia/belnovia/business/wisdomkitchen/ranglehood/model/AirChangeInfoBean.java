/*
 * Holds the air-change schedule that getLoopAirChangeInfo returns for one hood and lets it travel
 * between Android components as a Parcelable. Up to three slots of start time, duration and air
 * volume sit side by side in unsuffixed, 2 and 3 fields, next to an end date, an end time and a
 * job type. Serialization is positional: writeToParcel and the Parcel constructor must touch the
 * same fields in the same order, and CREATOR connects that constructor to Android's unparcelling.
 * Nothing in the class validates or derives any value; it only stores what setters or the response
 * put there.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 抽油烟机读取换气信息实体类
 */
public class AirChangeInfoBean implements Parcelable, INoProguard {

    /**
     * "deviceId":   //设备ID
     * "phone":      //手机号码
     * "imei":       //发送方IMEI
     * "endDate":    //结束日期
     * "startTime":  //策略开始日期
     * "duration":   //设定时长 单位是分钟
     * "endTime":    //设定时长计算之后的结束时间
     * "airVolume":  //设备风量
     * "startTime2": //策略开始日期
     * "duration2":  //设定时长 单位是分钟
     * "airVolume2": //设备风量
     * "startTime3": //策略开始日期
     * "duration3":  //设定时长 单位是分钟
     * "airVolume3": //设备风量
     * "jobType"
     */

    private String deviceId;

    private String phone;

    private String imei;

    private String endDate;

    private String startTime;

    private int duration;

    /**
     * Only the first slot has an endTime; slots 2 and 3 carry start, duration and volume alone.
     */
    private String endTime;

    private int airVolume;

    private String startTime2;

    private int duration2;

    private int airVolume2;

    private String startTime3;

    private int duration3;

    private int airVolume3;

    /**
     * jobType is parcelled last, after the third slot, and the class assigns no meaning to its
     * values.
     */
    private int jobType;

    /**
     * Writes strings and ints in declaration order. The Parcel stores no field names, so adding,
     * removing or reordering a write here without the same change in the Parcel constructor shifts
     * every later value into the wrong field. A string written with the wrong type call would make
     * the reader consume mismatched bytes. A null string is written as null and reads back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeString(this.phone);
        dest.writeString(this.imei);
        dest.writeString(this.endDate);
        dest.writeString(this.startTime);
        dest.writeInt(this.duration);
        dest.writeString(this.endTime);
        dest.writeInt(this.airVolume);
        dest.writeString(this.startTime2);
        dest.writeInt(this.duration2);
        dest.writeInt(this.airVolume2);
        dest.writeString(this.startTime3);
        dest.writeInt(this.duration3);
        dest.writeInt(this.airVolume3);
        dest.writeInt(this.jobType);
    }

    /**
     * Leaves the strings null and the ints 0, so if a reply omits a key, the matching getter
     * returns null, or 0 for a duration, volume or jobType; 0 then cannot be told apart from an
     * explicit zero.
     */
    public AirChangeInfoBean() {
    }

    /**
     * Reads back in exactly writeToParcel's order. Each read advances the Parcel's position, so
     * one misplaced read corrupts every field after it.
     */
    public AirChangeInfoBean(Parcel in) {
        this.deviceId = in.readString();
        this.phone = in.readString();
        this.imei = in.readString();
        this.endDate = in.readString();
        this.startTime = in.readString();
        this.duration = in.readInt();
        this.endTime = in.readString();
        this.airVolume = in.readInt();
        this.startTime2 = in.readString();
        this.duration2 = in.readInt();
        this.airVolume2 = in.readInt();
        this.startTime3 = in.readString();
        this.duration3 = in.readInt();
        this.airVolume3 = in.readInt();
        this.jobType = in.readInt();
    }

    /**
     * Android finds this field by reflection when unparcelling, so it must stay public static and
     * named CREATOR. newArray supports unparcelling typed arrays.
     */
    public static final Parcelable.Creator<AirChangeInfoBean> CREATOR = new Parcelable.Creator<AirChangeInfoBean>() {
        @Override
        public AirChangeInfoBean createFromParcel(Parcel source) {
            return new AirChangeInfoBean(source);
        }

        @Override
        public AirChangeInfoBean[] newArray(int size) {
            return new AirChangeInfoBean[size];
        }
    };

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getAirVolume() {
        return airVolume;
    }

    public void setAirVolume(int airVolume) {
        this.airVolume = airVolume;
    }

    public String getStartTime2() {
        return startTime2;
    }

    public void setStartTime2(String startTime2) {
        this.startTime2 = startTime2;
    }

    public int getDuration2() {
        return duration2;
    }

    public void setDuration2(int duration2) {
        this.duration2 = duration2;
    }

    public int getAirVolume2() {
        return airVolume2;
    }

    public void setAirVolume2(int airVolume2) {
        this.airVolume2 = airVolume2;
    }

    public String getStartTime3() {
        return startTime3;
    }

    public void setStartTime3(String startTime3) {
        this.startTime3 = startTime3;
    }

    public int getDuration3() {
        return duration3;
    }

    public void setDuration3(int duration3) {
        this.duration3 = duration3;
    }

    public int getAirVolume3() {
        return airVolume3;
    }

    public void setAirVolume3(int airVolume3) {
        this.airVolume3 = airVolume3;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
