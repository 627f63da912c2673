/*
 * Holds one gas meter's status as it comes back from the device-info request, including valve
 * state, battery percent, signal quality, daily and monthly usage, balance, and account and
 * organisation identifiers. Screens can read it through getters, and since it is Parcelable it can
 * be passed between Android components. The Parcel constructor and writeToParcel must handle the
 * twelve fields in exactly the same order. CREATOR is what rebuilds instances from a Parcel. Both
 * int fields default to 0 and every String defaults to null until a setter or the Parcel
 * constructor fills them.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 智能燃气表的数据bean
 */
public class GasMeterBean implements Parcelable, INoProguard {
    private String deviceId;
    /**
     * 阀门状态
     */
    private int valveStatus;
    /**
     * 电量百分比
     */
    private int electricPercent;
    /**
     * 信号质量
     */
    private String signalQuality;
    /*
    * 日用气量
    * */
    private String dailyUsage;
    /*
     *月用气量
     * */
    private String monthUsage;
    /**
     * 燃气表余额
     */
    private String balance;
    /**
     * 客户号
     */
    private String subsId;
    /**
     * 机构编码
     */
    private String orgId;
    private String orgCode;
    private String subsCode;
    /*
    * 燃气表更新时间
    * */
    private String updateTime;

    @Override
    public String toString() {
        // Only the first seven fields appear here; subsId, orgId, orgCode, subsCode and updateTime
        // are not part of the text.
        return "GasMeterBean{" +
                "deviceId='" + deviceId + '\'' +
                ", valveStatus=" + valveStatus +
                ", electricPercent=" + electricPercent +
                ", signalQuality='" + signalQuality + '\'' +
                ", dailyUsage='" + dailyUsage + '\'' +
                ", monthUsage='" + monthUsage + '\'' +
                ", balance='" + balance + '\'' +
                '}';
    }

    public String getBalance() {
        return balance;
    }

    public String getDailyUsage() {
        return dailyUsage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getElectricPercent() {
        return electricPercent;
    }

    public String getMonthUsage() {
        return monthUsage;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getSignalQuality() {
        return signalQuality;
    }

    public String getSubsCode() {
        return subsCode;
    }

    public String getSubsId() {
        return subsId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getValveStatus() {
        return valveStatus;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDailyUsage(String dailyUsage) {
        this.dailyUsage = dailyUsage;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setElectricPercent(int electricPercent) {
        this.electricPercent = electricPercent;
    }

    public void setMonthUsage(String monthUsage) {
        this.monthUsage = monthUsage;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSignalQuality(String signalQuality) {
        this.signalQuality = signalQuality;
    }

    public void setSubsCode(String subsCode) {
        this.subsCode = subsCode;
    }

    public void setSubsId(String subsId) {
        this.subsId = subsId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValveStatus(int valveStatus) {
        this.valveStatus = valveStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written into the
        // Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must stay identical to the read order in the Parcel constructor
        // (String, int, int, then nine Strings); if one side changes alone, every later field is
        // read into the wrong slot.
        parcel.writeString(this.deviceId);
        parcel.writeInt(this.valveStatus);
        parcel.writeInt(this.electricPercent);
        parcel.writeString(this.signalQuality);
        parcel.writeString(this.dailyUsage);
        parcel.writeString(this.monthUsage);
        parcel.writeString(this.balance);
        parcel.writeString(this.subsId);
        parcel.writeString(this.orgId);
        parcel.writeString(this.orgCode);
        parcel.writeString(this.subsCode);
        parcel.writeString(this.updateTime);
    }

    /**
     * Leaves valveStatus and electricPercent at 0 and every String null until setters are called.
     */
    public GasMeterBean(){}
    /**
     * Reads fields back in the same order writeToParcel wrote them, so deviceId comes first and
     * updateTime last.
     */
    public GasMeterBean(Parcel parcel) {
        this.deviceId = parcel.readString();
        this.valveStatus = parcel.readInt();
        this.electricPercent = parcel.readInt();
        this.signalQuality = parcel.readString();
        this.dailyUsage = parcel.readString();
        this.monthUsage = parcel.readString();
        this.balance = parcel.readString();
        this.subsId = parcel.readString();
        this.orgId = parcel.readString();
        this.orgCode = parcel.readString();
        this.subsCode = parcel.readString();
        this.updateTime = parcel.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling; createFromParcel hands off to
     * the Parcel constructor and newArray returns a typed GasMeterBean array of the requested
     * size.
     */
    public static final Parcelable.Creator<GasMeterBean> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new GasMeterBean(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new GasMeterBean[i];
        }
    };
}
