/*
 * Holds four device lists in one Parcelable value: three of ZiJingDeviceBean and one of
 * TuYADeviceBean. Writing starts in the outer writeToParcel, which hands each list to
 * writeTypedList, and that calls each element's own writeToParcel. Reading runs back through the
 * outer Parcel constructor, which rebuilds each list with the matching nested CREATOR. The nested
 * beans are flat field holders with getters and setters, and they share no state. Every read
 * sequence must mirror its write sequence field for field, because a Parcel keeps only values in
 * order, not their names.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.INoProguard;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;

/**
 * Any of the four lists may be null; nothing here creates empty lists, so the no-arg constructor
 * leaves all of them null until a setter or the Parcel constructor fills them.
 */
public class ZiJingDeviceListBean implements Parcelable, INoProguard {

    /**
     * 设备列表
     */
    private ArrayList<ZiJingDeviceBean> deviceList;
    /**
     * 报警器列表
     */
    private ArrayList<ZiJingDeviceBean> alarmList;
    /**
     * 计量仪表列表
     */
    private ArrayList<ZiJingDeviceBean> meterList;
    /**
     * 涂鸦设备列表
     */
    private ArrayList<TuYADeviceBean> tyList;

    public ZiJingDeviceListBean() {
    }

    /**
     * Rebuilds the lists in the exact order writeToParcel wrote them: device, alarm, meter, then
     * the second bean type. A list written as null comes back null, and an empty list comes back
     * as a new empty ArrayList.
     */
    public ZiJingDeviceListBean(Parcel in) {
        this.deviceList = in.createTypedArrayList(ZiJingDeviceBean.CREATOR);
        this.alarmList = in.createTypedArrayList(ZiJingDeviceBean.CREATOR);
        this.meterList = in.createTypedArrayList(ZiJingDeviceBean.CREATOR);
        // Uses the TuYADeviceBean creator because the fourth list holds the five-field bean;
        // reading it with the ZiJingDeviceBean creator would consume the values with the wrong
        // layout.
        this.tyList = in.createTypedArrayList(TuYADeviceBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count, then for each element a presence marker
        // followed by that element's own writeToParcel output, so a null element inside a list
        // comes back as null on the reading side.
        dest.writeTypedList(this.deviceList);
        dest.writeTypedList(this.alarmList);
        dest.writeTypedList(this.meterList);
        dest.writeTypedList(this.tyList);
    }

    @Override
    public int describeContents() {
        // Zero because neither nested bean reports file descriptors in its own describeContents.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the bean; createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of null slots of the
     * requested size.
     */
    public static final Parcelable.Creator<ZiJingDeviceListBean> CREATOR = new Parcelable.Creator<ZiJingDeviceListBean>() {
        @Override
        public ZiJingDeviceListBean createFromParcel(Parcel source) {
            return new ZiJingDeviceListBean(source);
        }

        @Override
        public ZiJingDeviceListBean[] newArray(int size) {
            return new ZiJingDeviceListBean[size];
        }
    };

    /**
     * Returns the stored list itself rather than a copy, so edits by the caller change this bean;
     * the result is null if the list was never set or was parceled as null.
     */
    public ArrayList<ZiJingDeviceBean> getAlarmList() {
        return alarmList;
    }

    public ArrayList<ZiJingDeviceBean> getDeviceList() {
        return deviceList;
    }

    public ArrayList<ZiJingDeviceBean> getMeterList() {
        return meterList;
    }

    public ArrayList<TuYADeviceBean> getTyList() {
        return tyList;
    }

    /**
     * Stores the given reference as is, null included; later changes to the caller's list show up
     * here and in the next writeToParcel.
     */
    public void setAlarmList(ArrayList<ZiJingDeviceBean> alarmList) {
        this.alarmList = alarmList;
    }

    public void setDeviceList(ArrayList<ZiJingDeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setMeterList(ArrayList<ZiJingDeviceBean> meterList) {
        this.meterList = meterList;
    }

    public void setTyList(ArrayList<TuYADeviceBean> tyList) {
        this.tyList = tyList;
    }

    /**
     * One device record with thirty parceled fields plus a GroupBean; each getter and setter only
     * reads or writes its own field with no checks or conversions, so values such as
     * isThingModelDevice stay strings exactly as set.
     */
    public static class ZiJingDeviceBean implements Parcelable, INoProguard {

        /**
         * 设备所属分类
         */
        private int deviceCategory = 2;
        private int deviceSource;
        private String deviceId;
        private String deviceCode;
        private String equName;
        private String name;
        /**
         * 设备类型
         */
        private String equType;
        private String lng;
        private String lat;
        private String ssid;
        private String type;
        private String spec;
        private String matCode;
        private String icon;
        private String meterCode;
        private String balance;
        private String assetModel;
        /**
         * 燃气阀门状态
         */
        private int valveStatus;
        private String imei;
        /**
         * 所在房间名称
         */
        private String roomName;
        private String productName;
        private String productModel;
        /**
         * 是不是物模型设备
         */
        private String isThingModelDevice;
        private String categoryName;
        /**
         * 信号
         */
        private int signal;
        /**
         * 设备状态
         */
        private int equipmentStatus;
        /**
         * 是否在线
         */
        private int online;
        private int virtually;
        /**
         * 配网方式
         */
        private int paringType;
        /**
         * 通信模式
         */
        private String communicationMode;

        /**
         * Neither writeToParcel writes this field nor the Parcel constructor reads it, so any copy
         * rebuilt from a Parcel has it null even when the original held one.
         */
        private GroupBean tuYaGroupBean;

        /**
         * Overrides the deviceCategory default of 2, which the no-arg constructor keeps; the
         * Parcel constructor also replaces it with the value it reads.
         */
        public ZiJingDeviceBean(int deviceCategory) {
            this.deviceCategory = deviceCategory;
        }

        /**
         * Leaves deviceCategory at 2, every other int at 0 and every reference null.
         */
        public ZiJingDeviceBean() {
        }

        public String getAssetModel() {
            return assetModel;
        }

        public String getBalance() {
            return balance;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCommunicationMode() {
            return communicationMode;
        }

        /**
         * Returns 2 unless the int constructor, setDeviceCategory or a Parcel read has replaced
         * it.
         */
        public int getDeviceCategory() {
            return deviceCategory;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getDeviceSource() {
            return deviceSource;
        }

        public String getEquName() {
            return equName;
        }

        public String getEquType() {
            return equType;
        }

        public int getEquipmentStatus() {
            return equipmentStatus;
        }

        public String getIcon() {
            return icon;
        }

        public String getImei() {
            return imei;
        }

        public String getIsThingModelDevice() {
            return isThingModelDevice;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getMatCode() {
            return matCode;
        }

        public String getMeterCode() {
            return meterCode;
        }

        public String getName() {
            return name;
        }

        public int getOnline() {
            return online;
        }

        public int getParingType() {
            return paringType;
        }

        public String getProductModel() {
            return productModel;
        }

        public String getProductName() {
            return productName;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getSignal() {
            return signal;
        }

        public String getSpec() {
            return spec;
        }

        public String getSsid() {
            return ssid;
        }

        public GroupBean getTuYaGroupBean() {
            return tuYaGroupBean;
        }

        public String getType() {
            return type;
        }

        public int getValveStatus() {
            return valveStatus;
        }

        public int getVirtually() {
            return virtually;
        }

        public void setAssetModel(String assetModel) {
            this.assetModel = assetModel;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCommunicationMode(String communicationMode) {
            this.communicationMode = communicationMode;
        }

        public void setDeviceCategory(int deviceCategory) {
            this.deviceCategory = deviceCategory;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceSource(int deviceSource) {
            this.deviceSource = deviceSource;
        }

        public void setEquName(String equName) {
            this.equName = equName;
        }

        public void setEquType(String equType) {
            this.equType = equType;
        }

        public void setEquipmentStatus(int equipmentStatus) {
            this.equipmentStatus = equipmentStatus;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setIsThingModelDevice(String isThingModelDevice) {
            this.isThingModelDevice = isThingModelDevice;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setMatCode(String matCode) {
            this.matCode = matCode;
        }

        public void setMeterCode(String meterCode) {
            this.meterCode = meterCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setParingType(int paringType) {
            this.paringType = paringType;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setSignal(int signal) {
            this.signal = signal;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public void setTuYaGroupBean(GroupBean tuYaGroupBean) {
            this.tuYaGroupBean = tuYaGroupBean;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValveStatus(int valveStatus) {
            this.valveStatus = valveStatus;
        }

        public void setVirtually(int virtually) {
            this.virtually = virtually;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the thirty values by position, in the same sequence writeToParcel writes them. A
         * Parcel records no field names, so adding, removing or reordering a field in only one of
         * the two methods shifts every later value, for example making a readInt consume bytes
         * written by writeString.
         */
        public ZiJingDeviceBean(Parcel in) {
            this.deviceCategory = in.readInt();
            this.deviceSource = in.readInt();
            this.deviceId = in.readString();
            this.deviceCode = in.readString();
            this.equName = in.readString();
            this.name = in.readString();
            this.equType = in.readString();
            this.lng = in.readString();
            this.lat = in.readString();
            this.ssid = in.readString();
            this.type = in.readString();
            this.spec = in.readString();
            this.matCode = in.readString();
            this.icon = in.readString();
            this.meterCode = in.readString();
            this.balance = in.readString();
            this.assetModel = in.readString();
            // valveStatus is the first int after the run of strings, so it is read with readInt to
            // match the writeInt at the same position; each read must match its write in type, not
            // only in order.
            this.valveStatus = in.readInt();
            this.imei = in.readString();
            this.roomName = in.readString();
            this.productName = in.readString();
            this.productModel = in.readString();
            this.isThingModelDevice = in.readString();
            this.categoryName = in.readString();
            // Five ints follow here, signal through paringType, before the final string
            // communicationMode.
            this.signal = in.readInt();
            this.equipmentStatus = in.readInt();
            this.online = in.readInt();
            this.virtually = in.readInt();
            this.paringType = in.readInt();
            this.communicationMode = in.readString();
        }

        /**
         * flags is not consulted; a null string is written as null and read back as null by
         * readString, so unset text fields keep their null value through the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor
            dest.writeInt(this.deviceCategory);
            dest.writeInt(this.deviceSource);
            dest.writeString(this.deviceId);
            dest.writeString(this.deviceCode);
            dest.writeString(this.equName);
            dest.writeString(this.name);
            dest.writeString(this.equType);
            dest.writeString(this.lng);
            dest.writeString(this.lat);
            dest.writeString(this.ssid);
            dest.writeString(this.type);
            dest.writeString(this.spec);
            dest.writeString(this.matCode);
            dest.writeString(this.icon);
            dest.writeString(this.meterCode);
            dest.writeString(this.balance);
            dest.writeString(this.assetModel);
            dest.writeInt(this.valveStatus);
            dest.writeString(this.imei);
            dest.writeString(this.roomName);
            dest.writeString(this.productName);
            dest.writeString(this.productModel);
            dest.writeString(this.isThingModelDevice);
            dest.writeString(this.categoryName);
            dest.writeInt(this.signal);
            dest.writeInt(this.equipmentStatus);
            dest.writeInt(this.online);
            dest.writeInt(this.virtually);
            dest.writeInt(this.paringType);
            dest.writeString(this.communicationMode);
        }

        /**
         * The outer class's createTypedArrayList uses this for the device, alarm and meter lists,
         * so every element of those three lists is rebuilt through the Parcel constructor above.
         */
        public static final Parcelable.Creator<ZiJingDeviceBean> CREATOR = new Parcelable.Creator<ZiJingDeviceBean>() {
            @Override
            public ZiJingDeviceBean createFromParcel(Parcel source) {
                return new ZiJingDeviceBean(source);
            }

            @Override
            public ZiJingDeviceBean[] newArray(int size) {
                return new ZiJingDeviceBean[size];
            }
        };
    }

    /**
     * Smaller device record with five fields; its parcel layout is four strings (deviceId, name,
     * icon, roomName) followed by the int online.
     */
    public static class TuYADeviceBean implements Parcelable, INoProguard {
        private String deviceId;
        private String name;
        private String icon;
        private String roomName;
        private int online;

        /**
         * Leaves every string null and online at 0 until the setters run.
         */
        public TuYADeviceBean() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getOnline() {
            return online;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // Must stay in the order the Parcel constructor reads; moving online ahead of the
            // strings in only one of the two methods would misalign every value after it.
            dest.writeString(this.deviceId);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeString(this.roomName);
            dest.writeInt(this.online);
        }

        /**
         * Counterpart of writeToParcel above, reading the four strings and then online; it runs
         * through CREATOR when the outer class rebuilds its fourth list.
         */
        public TuYADeviceBean(Parcel in) {
            this.deviceId = in.readString();
            this.name = in.readString();
            this.icon = in.readString();
            this.roomName = in.readString();
            this.online = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * nulls of the requested size.
         */
        public static final Parcelable.Creator<TuYADeviceBean> CREATOR = new Parcelable.Creator<TuYADeviceBean>() {
            @Override
            public TuYADeviceBean createFromParcel(Parcel source) {
                return new TuYADeviceBean(source);
            }

            @Override
            public TuYADeviceBean[] newArray(int size) {
                return new TuYADeviceBean[size];
            }
        };
    }
}
