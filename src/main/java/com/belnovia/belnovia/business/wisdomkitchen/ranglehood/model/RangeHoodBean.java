/*
 * Holds the hood state that readLoopState returns. Every state value except deviceStatus is a
 * String, including fengLiang, moShi and the lighting state, which the control forms send as ints,
 * so code that compares or reuses them must convert or compare text. The class is Parcelable with
 * positional serialization: writeToParcel and the Parcel constructor walk the fields in one shared
 * order, with the lone int last.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class RangeHoodBean implements Parcelable, INoProguard {

    // 设备id
    private String deviceId;
    // 设备状态
    private String chouYanJiState;
    // 照明状态
    private String zhaoMingState;
    // 巡航状态
    private String xunHangState;
    // 清洁状态
    private String qingJieState;
    // 风量
    private String fengLiang;
    // 模式
    private String moShi;
    // 蓝牙连接
    private String lanYa;
    // 换气小时
    private String huanQiHour;
    // 换气分钟
    private String huanQiMintus;
    // 延时关机
    private String yanShiGuanJi;
    // 当前运行时间
    private String currentRunTime;
    // 爆炒时间
    private String baoChaoTime;

    /**
     * Unlike the string fields above, deviceStatus is an int, so an absent value reads as 0 rather
     * than null.
     */
    private int deviceStatus;

    /**
     * Writes thirteen strings in declaration order, then deviceStatus as an int. A new field must
     * go in at the same position here and in the Parcel constructor, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeString(this.chouYanJiState);
        dest.writeString(this.zhaoMingState);
        dest.writeString(this.xunHangState);
        dest.writeString(this.qingJieState);
        dest.writeString(this.fengLiang);
        dest.writeString(this.moShi);
        dest.writeString(this.lanYa);
        dest.writeString(this.huanQiHour);
        dest.writeString(this.huanQiMintus);
        dest.writeString(this.yanShiGuanJi);
        dest.writeString(this.currentRunTime);
        dest.writeString(this.baoChaoTime);
        dest.writeInt(this.deviceStatus);
    }

    /**
     * Leaves every string null and deviceStatus 0. Readers of a string state must allow for null,
     * for example by calling equals on a constant rather than on the returned value.
     */
    public RangeHoodBean() {
    }

    /**
     * Reads back in writeToParcel's order: the thirteen strings first, then the int.
     */
    public RangeHoodBean(Parcel in) {
        this.deviceId = in.readString();
        this.chouYanJiState = in.readString();
        this.zhaoMingState = in.readString();
        this.xunHangState = in.readString();
        this.qingJieState = in.readString();
        this.fengLiang = in.readString();
        this.moShi = in.readString();
        this.lanYa = in.readString();
        this.huanQiHour = in.readString();
        this.huanQiMintus = in.readString();
        this.yanShiGuanJi = in.readString();
        this.currentRunTime = in.readString();
        this.baoChaoTime = in.readString();
        this.deviceStatus = in.readInt();
    }

    /**
     * Android looks this field up by reflection when unparcelling, so it must stay public static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<RangeHoodBean> CREATOR = new Parcelable.Creator<RangeHoodBean>() {
        @Override
        public RangeHoodBean createFromParcel(Parcel source) {
            return new RangeHoodBean(source);
        }

        @Override
        public RangeHoodBean[] newArray(int size) {
            return new RangeHoodBean[size];
        }
    };

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChouYanJiState() {
        return chouYanJiState;
    }

    public void setChouYanJiState(String chouYanJiState) {
        this.chouYanJiState = chouYanJiState;
    }

    /**
     * Returns the lighting state as text, while RangeHoodLightingRequestForm sends zhaoMing as an
     * int. A round trip needs Integer.parseInt, which throws NumberFormatException on null or
     * non-numeric text.
     */
    public String getZhaoMingState() {
        return zhaoMingState;
    }

    public void setZhaoMingState(String zhaoMingState) {
        this.zhaoMingState = zhaoMingState;
    }

    public String getXunHangState() {
        return xunHangState;
    }

    public void setXunHangState(String xunHangState) {
        this.xunHangState = xunHangState;
    }

    public String getQingJieState() {
        return qingJieState;
    }

    public void setQingJieState(String qingJieState) {
        this.qingJieState = qingJieState;
    }

    /**
     * Returns the fan volume as text, while RangeHoodOperateAirVolumeRequestForm takes fengLiang
     * as an int. For example, "2" parses to 2, but null throws NumberFormatException.
     */
    public String getFengLiang() {
        return fengLiang;
    }

    public void setFengLiang(String fengLiang) {
        this.fengLiang = fengLiang;
    }

    /**
     * Returns the mode as text, while RangeHoodOperateAirChangeRequestForm takes moShi as an int,
     * so the same parse and null check apply.
     */
    public String getMoShi() {
        return moShi;
    }

    public void setMoShi(String moShi) {
        this.moShi = moShi;
    }

    public String getLanYa() {
        return lanYa;
    }

    public void setLanYa(String lanYa) {
        this.lanYa = lanYa;
    }

    public String getHuanQiHour() {
        return huanQiHour;
    }

    public void setHuanQiHour(String huanQiHour) {
        this.huanQiHour = huanQiHour;
    }

    public String getHuanQiMintus() {
        return huanQiMintus;
    }

    public void setHuanQiMintus(String huanQiMintus) {
        this.huanQiMintus = huanQiMintus;
    }

    public String getYanShiGuanJi() {
        return yanShiGuanJi;
    }

    public void setYanShiGuanJi(String yanShiGuanJi) {
        this.yanShiGuanJi = yanShiGuanJi;
    }

    public String getCurrentRunTime() {
        return currentRunTime;
    }

    public void setCurrentRunTime(String currentRunTime) {
        this.currentRunTime = currentRunTime;
    }

    public String getBaoChaoTime() {
        return baoChaoTime;
    }

    public void setBaoChaoTime(String baoChaoTime) {
        this.baoChaoTime = baoChaoTime;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
