/*
 * Describes a three-level Parcelable tree. The outer bean holds GasAlarmSubDeviceBean entries.
 * Each entry holds a subscription code and name plus two lists of GasAlarmDeviceBean, one for
 * meters and one for alarms, and each device bean carries readings and status values. Writing runs
 * top-down, because every writeToParcel passes its lists to writeTypedList, which calls the
 * element class's writeToParcel; reading follows the same path through each CREATOR. All layers
 * share one stream, so changing the field order of any inner class changes what the outer layers
 * read back.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;

public class GasAlarmDeviceListBean implements Parcelable, INoProguard {
    /**
     * Stays null for a bean made with the no-argument constructor until setSubsDeviceList is
     * called.
     */
    private ArrayList<GasAlarmSubDeviceBean> subsDeviceList;

    /**
     * Rebuilds the list through GasAlarmSubDeviceBean.CREATOR. If the writer held a null list,
     * this field ends up null, so callers of getSubsDeviceList should handle both null and empty.
     */
    public GasAlarmDeviceListBean(Parcel in) {
        subsDeviceList = in.createTypedArrayList(GasAlarmSubDeviceBean.CREATOR);
    }

    public GasAlarmDeviceListBean() {
    }

    /**
     * Framework entry point for rebuilding the outer bean. It only forwards to the Parcel
     * constructor.
     */
    public static final Creator<GasAlarmDeviceListBean> CREATOR = new Creator<GasAlarmDeviceListBean>() {
        @Override
        public GasAlarmDeviceListBean createFromParcel(Parcel in) {
            return new GasAlarmDeviceListBean(in);
        }

        @Override
        public GasAlarmDeviceListBean[] newArray(int size) {
            return new GasAlarmDeviceListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<GasAlarmSubDeviceBean> getSubsDeviceList() {
        return subsDeviceList;
    }

    public void setSubsDeviceList(ArrayList<GasAlarmSubDeviceBean> subsDeviceList) {
        this.subsDeviceList = subsDeviceList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The outer layer writes nothing but this list, which is why the constructor above reads
        // nothing else.
        dest.writeTypedList(subsDeviceList);
    }

    /**
     * 设备列表
     */
    public static class GasAlarmSubDeviceBean implements Parcelable, INoProguard {
        /**
         * Each entry is keyed by this code. meterList and alarmList below hold the devices grouped
         * under it, and both use the device bean class defined further down in this file.
         */
        private String subsCode;//燃气户号
        private String subsName;//燃气地址名称
        private ArrayList<GasAlarmDeviceBean> meterList;//燃气表
        private ArrayList<GasAlarmDeviceBean> alarmList;//报警器


        public void setAlarmList(ArrayList<GasAlarmDeviceBean> alarmList) {
            this.alarmList = alarmList;
        }

        public void setMeterList(ArrayList<GasAlarmDeviceBean> meterList) {
            this.meterList = meterList;
        }

        public void setSubsCode(String subsCode) {
            this.subsCode = subsCode;
        }

        public void setSubsName(String subsName) {
            this.subsName = subsName;
        }

        /**
         * Returns the stored list reference, which is null when the parcel carried a null alarm
         * list.
         */
        public ArrayList<GasAlarmDeviceBean> getAlarmList() {
            return alarmList;
        }

        public ArrayList<GasAlarmDeviceBean> getMeterList() {
            return meterList;
        }

        public String getSubsCode() {
            return subsCode;
        }

        public String getSubsName() {
            return subsName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(this.subsCode);
            dest.writeString(this.subsName);
            dest.writeTypedList(this.meterList);
            dest.writeTypedList(this.alarmList);
        }

        public GasAlarmSubDeviceBean() {
        }

        public GasAlarmSubDeviceBean(Parcel in) {
            this.subsCode = in.readString();
            this.subsName = in.readString();
            // Both lists are rebuilt with the same CREATOR, so the order of these two calls alone
            // decides which list receives which devices.
            this.meterList = in.createTypedArrayList(GasAlarmDeviceBean.CREATOR);
            this.alarmList = in.createTypedArrayList(GasAlarmDeviceBean.CREATOR);
        }

        public static final Creator<GasAlarmSubDeviceBean> CREATOR = new Creator<GasAlarmSubDeviceBean>() {
            @Override
            public GasAlarmSubDeviceBean createFromParcel(Parcel source) {
                return new GasAlarmSubDeviceBean(source);
            }

            @Override
            public GasAlarmSubDeviceBean[] newArray(int size) {
                return new GasAlarmSubDeviceBean[size];
            }
        };
    }

    /**
     * 设备
     */
    public static class GasAlarmDeviceBean implements Parcelable, INoProguard {

        /**
         * balance is kept as text while daily and monthly usage are floats. They therefore go
         * through different parcel calls, writeString versus writeFloat, and the reader must use
         * the matching call for each.
         */
        private String balance;//剩余气量
        private String communicationMode;//通信模式
        private float dailyUsage;//日用气量

        public void setDailyUsage(float dailyUsage) {
            this.dailyUsage = dailyUsage;
        }

        public void setMonthUsage(float monthUsage) {
            this.monthUsage = monthUsage;
        }

        public float getDailyUsage() {
            return dailyUsage;
        }

        public float getMonthUsage() {
            return monthUsage;
        }

        private String deviceCode;//产品编码
        private String deviceId;//设备id
        private int electricPercent;//电量百分比
        private String equType;//设备类型
        private int equipmentFrom;//设备来源
        /**
         * Stored and parcelled as a raw int. The bean attaches no meaning to specific values.
         */
        private int equipmentStatus;//设备与网络连接状态
        private String equipmentTypeName;//设备类型名称
        private String icon;//图标url
        private float monthUsage;//月用气量
        private String name;//设备名称
        private String roomName;//房间名称
        /**
         * Kept and parcelled separately from signalQuality. The two are written at different
         * positions in the stream.
         */
        private int signal;
        private int signalQuality;//信号质量
        private int valveStatus;//阀门状态

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCommunicationMode(String communicationMode) {
            this.communicationMode = communicationMode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setElectricPercent(int electricPercent) {
            this.electricPercent = electricPercent;
        }

        public void setEquType(String equType) {
            this.equType = equType;
        }

        public void setEquipmentFrom(int equipmentFrom) {
            this.equipmentFrom = equipmentFrom;
        }

        public void setEquipmentStatus(int equipmentStatus) {
            this.equipmentStatus = equipmentStatus;
        }

        public void setEquipmentTypeName(String equipmentTypeName) {
            this.equipmentTypeName = equipmentTypeName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setSignal(int signal) {
            this.signal = signal;
        }

        public void setSignalQuality(int signalQuality) {
            this.signalQuality = signalQuality;
        }

        public void setValveStatus(int valveStatus) {
            this.valveStatus = valveStatus;
        }

        public String getBalance() {
            return balance;
        }

        public String getCommunicationMode() {
            return communicationMode;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getElectricPercent() {
            return electricPercent;
        }

        public String getEquType() {
            return equType;
        }

        public int getEquipmentFrom() {
            return equipmentFrom;
        }

        public int getEquipmentStatus() {
            return equipmentStatus;
        }

        public String getEquipmentTypeName() {
            return equipmentTypeName;
        }

        public String getName() {
            return name;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getSignal() {
            return signal;
        }

        public int getSignalQuality() {
            return signalQuality;
        }

        public int getValveStatus() {
            return valveStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.deviceId);
            dest.writeString(this.name);
            dest.writeString(this.equipmentTypeName);
            dest.writeInt(this.valveStatus);
            dest.writeInt(this.electricPercent);
            dest.writeInt(this.signalQuality);
            dest.writeFloat(this.dailyUsage);
            dest.writeFloat(this.monthUsage);
            dest.writeInt(this.equipmentFrom);
            dest.writeInt(this.signal);
            dest.writeInt(this.equipmentStatus);
            dest.writeString(this.roomName);
            dest.writeString(this.balance);
            dest.writeString(this.equType);
            dest.writeString(this.deviceCode);
            dest.writeString(this.icon);
            dest.writeString(this.communicationMode);
        }

        public GasAlarmDeviceBean() {
        }

        /**
         * Mirrors writeToParcel value for value. A field added to the class must be inserted at
         * the same position in both methods.
         */
        public GasAlarmDeviceBean(Parcel in) {
            this.deviceId = in.readString();
            this.name = in.readString();
            this.equipmentTypeName = in.readString();
            this.valveStatus = in.readInt();
            this.electricPercent = in.readInt();
            this.signalQuality = in.readInt();
            this.dailyUsage = in.readFloat();
            this.monthUsage = in.readFloat();
            this.equipmentFrom = in.readInt();
            this.signal = in.readInt();
            this.equipmentStatus = in.readInt();
            this.roomName = in.readString();
            this.balance = in.readString();
            this.equType = in.readString();
            this.deviceCode = in.readString();
            this.icon = in.readString();
            this.communicationMode = in.readString();
        }

        /**
         * Used both by the framework and by GasAlarmSubDeviceBean's Parcel constructor to rebuild
         * the meterList and alarmList entries.
         */
        public static final Creator<GasAlarmDeviceBean> CREATOR = new Creator<GasAlarmDeviceBean>() {
            @Override
            public GasAlarmDeviceBean createFromParcel(Parcel source) {
                return new GasAlarmDeviceBean(source);
            }

            @Override
            public GasAlarmDeviceBean[] newArray(int size) {
                return new GasAlarmDeviceBean[size];
            }
        };
    }
}
