/*
 * Holds the device-detail response of GasCookerApi's detail query for one device: valve, battery,
 * signal, gas usage, balance, equipment and inspection data, plus customer ids. It is Parcelable
 * so the detail can be handed between Android components. writeToParcel and the Parcel constructor
 * walk the eighteen fields in one fixed order, mixing writeInt and writeString calls. The rest of
 * the class is plain getters and setters.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class GasAlarmDetailBean implements Parcelable, INoProguard {

    /**
     * The fields mix types. valveStatus, electricPercent, signal, validity, point and
     * equipmentStatus are ints and read as 0 when never set. The other fields are strings and stay
     * null when never set. The parcel code below must use the matching int or string call for each
     * field.
     */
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
     * 信号强度等级
     */
    private String signalQuality;
    /**
     * 当日气量
     */
    private String dailyUsage;
    /**
     * 当月气量
     */
    private String monthUsage;
    /**
     * 余额
     */
    private String balance;

    /**
     * 信号强度数值
     */
    private int signal;
    /**
     * 设备生产厂商
     */
    private String equipmentManufacturer;
    /**
     * 设备型号
     */
    private String equipmentModel;
    /**
     * 检测类型
     */
    private String detectionType;
    /**
     * 检测有效期
     */
    private int validity;
    /**
     * 到期时间
     */
    private String expirationTime;
    /**
     * 检测点数
     */
    private int point;
    /**
     * 设备状态
     */
    private int equipmentStatus;
    /**
     * 安装位置
     */
    private String installationPosition;
    /**
     * 用气客户id
     */
    private String subsId;
    /**
     * 用气户号
     */
    private String subsCode;

    /**
     * Leaves every field at its default, so an instance built this way parcels null strings and
     * zero ints.
     */
    public GasAlarmDetailBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout: deviceId, valveStatus, electricPercent,
        // signalQuality, dailyUsage, monthUsage, balance, signal, then the equipment, inspection
        // and customer fields. Adding a field means inserting a matching call at the same position
        // both here and in the Parcel constructor.
        dest.writeString(this.deviceId);
        dest.writeInt(this.valveStatus);
        dest.writeInt(this.electricPercent);
        dest.writeString(this.signalQuality);
        dest.writeString(this.dailyUsage);
        dest.writeString(this.monthUsage);
        dest.writeString(this.balance);
        dest.writeInt(this.signal);
        dest.writeString(this.equipmentManufacturer);
        dest.writeString(this.equipmentModel);
        dest.writeString(this.detectionType);
        dest.writeInt(this.validity);
        dest.writeString(this.expirationTime);
        dest.writeInt(this.point);
        dest.writeInt(this.equipmentStatus);
        dest.writeString(this.installationPosition);
        dest.writeString(this.subsId);
        dest.writeString(this.subsCode);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. A readInt where a string was written,
     * or the reverse, would misread every later field.
     */
    public GasAlarmDetailBean(Parcel in) {
        this.deviceId = in.readString();
        this.valveStatus = in.readInt();
        this.electricPercent = in.readInt();
        this.signalQuality = in.readString();
        this.dailyUsage = in.readString();
        this.monthUsage = in.readString();
        this.balance = in.readString();
        this.signal = in.readInt();
        this.equipmentManufacturer = in.readString();
        this.equipmentModel = in.readString();
        this.detectionType = in.readString();
        this.validity = in.readInt();
        this.expirationTime = in.readString();
        this.point = in.readInt();
        this.equipmentStatus = in.readInt();
        this.installationPosition = in.readString();
        this.subsId = in.readString();
        this.subsCode = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the constructor above, or allocate
     * typed arrays of them.
     */
    public static final Creator<GasAlarmDetailBean> CREATOR = new Creator<GasAlarmDetailBean>() {
        @Override
        public GasAlarmDetailBean createFromParcel(Parcel source) {
            return new GasAlarmDetailBean(source);
        }

        @Override
        public GasAlarmDetailBean[] newArray(int size) {
            return new GasAlarmDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Usage and balance come back as raw strings, so any number parsing or formatting is left to
     * the caller.
     */
    public String getBalance() {
        return balance;
    }

    public String getDailyUsage() {
        return dailyUsage;
    }

    public String getDetectionType() {
        return detectionType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getElectricPercent() {
        return electricPercent;
    }

    public String getEquipmentManufacturer() {
        return equipmentManufacturer;
    }

    public String getEquipmentModel() {
        return equipmentModel;
    }

    public int getEquipmentStatus() {
        return equipmentStatus;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getInstallationPosition() {
        return installationPosition;
    }

    public String getMonthUsage() {
        return monthUsage;
    }

    public int getPoint() {
        return point;
    }

    /**
     * signal is the numeric strength, held apart from the signalQuality string returned by
     * getSignalQuality.
     */
    public int getSignal() {
        return signal;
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

    /**
     * validity is an int while expirationTime is a string, and nothing here derives one from the
     * other.
     */
    public int getValidity() {
        return validity;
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

    public void setDetectionType(String detectionType) {
        this.detectionType = detectionType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setElectricPercent(int electricPercent) {
        this.electricPercent = electricPercent;
    }

    public void setEquipmentManufacturer(String equipmentManufacturer) {
        this.equipmentManufacturer = equipmentManufacturer;
    }

    public void setEquipmentModel(String equipmentModel) {
        this.equipmentModel = equipmentModel;
    }

    public void setEquipmentStatus(int equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setInstallationPosition(String installationPosition) {
        this.installationPosition = installationPosition;
    }

    public void setMonthUsage(String monthUsage) {
        this.monthUsage = monthUsage;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSignal(int signal) {
        this.signal = signal;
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

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setValveStatus(int valveStatus) {
        this.valveStatus = valveStatus;
    }

    @Override
    public String toString() {
        return "";
    }

}
