/*
 * Models a Parcelable tree: an isFirst flag, orgId and value strings, and a list of
 * AddressDeviceBean entries. The whole tree can be bundled and restored. The outer bean parcels
 * its list by handing each entry to that entry's own writeToParcel, and rebuilds it through
 * AddressDeviceBean.CREATOR, so the nested class's parcel layout is part of the outer stream. A
 * second nested class, GasAlarmDeviceBean, pairs a deviceId with an int deviceType. It is a
 * separate type from the class of the same name nested in GasAlarmDeviceListBean, and the outer
 * bean's fields do not refer to it.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;

public class GasAlarmBindDeviceListBean implements Parcelable, INoProguard {

    /**
     * Read and written as a plain int. The bean gives no meaning to particular values and starts
     * at 0.
     */
    private int isFirst;
    private String orgId;
    private String value;
    private ArrayList<AddressDeviceBean> subsCodeList;

    /**
     * Reads fields in the exact order writeToParcel writes them: one int, two strings, then the
     * typed list. A list that was written as null comes back as null rather than as an empty list.
     */
    public GasAlarmBindDeviceListBean(Parcel in) {
        isFirst = in.readInt();
        orgId = in.readString();
        value = in.readString();
        subsCodeList = in.createTypedArrayList(AddressDeviceBean.CREATOR);
    }

    /**
     * Rebuilds the outer bean from a parcel. newArray returns an array whose slots are all null.
     */
    public static final Creator<GasAlarmBindDeviceListBean> CREATOR = new Creator<GasAlarmBindDeviceListBean>() {
        @Override
        public GasAlarmBindDeviceListBean createFromParcel(Parcel in) {
            return new GasAlarmBindDeviceListBean(in);
        }

        @Override
        public GasAlarmBindDeviceListBean[] newArray(int size) {
            return new GasAlarmBindDeviceListBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isFirst);
        dest.writeString(orgId);
        dest.writeString(value);
        // writeTypedList writes the element count and then each element's own writeToParcel
        // output. Any change to AddressDeviceBean's layout therefore shifts this stream too.
        dest.writeTypedList(subsCodeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * Returns the live list rather than a copy, so callers that modify it change this bean's
     * state.
     */
    public ArrayList<AddressDeviceBean> getSubsCodeList() {
        return subsCodeList;
    }

    public String getValue() {
        return value;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSubsCodeList(ArrayList<AddressDeviceBean> subsCodeList) {
        this.subsCodeList = subsCodeList;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public GasAlarmBindDeviceListBean() {
    }

    /**
     * One entry in subsCodeList, describing an address by subsCode, name, dispayAddr and
     * deviceNums. It also has a deviceType and a selection flag that the caller toggles with
     * setChoosed.
     */
    public static class AddressDeviceBean implements Parcelable, INoProguard {

        private String subsCode;
        private String name;
        private String dispayAddr;
        private int deviceNums;
        private String deviceType;//设备类型

        private boolean isChoosed;//是否选择绑定

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subsCode);
            dest.writeString(name);
            dest.writeString(dispayAddr);
            dest.writeInt(deviceNums);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setSubsCode(String subsCode) {
            this.subsCode = subsCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDispayAddr(String dispayAddr) {
            this.dispayAddr = dispayAddr;
        }

        public void setDeviceNums(int deviceNums) {
            this.deviceNums = deviceNums;
        }

        public String getSubsCode() {
            return subsCode;
        }

        public String getName() {
            return name;
        }

        public String getDispayAddr() {
            return dispayAddr;
        }

        public int getDeviceNums() {
            return deviceNums;
        }

        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }

        public boolean isChoosed() {
            return isChoosed;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        /**
         * Reads the four values in the order writeToParcel writes them: three strings, then the
         * int count.
         */
        public AddressDeviceBean(Parcel in) {
            subsCode = in.readString();
            name = in.readString();
            dispayAddr = in.readString();
            deviceNums = in.readInt();
        }

        public AddressDeviceBean() {
        }

        public static final Creator<AddressDeviceBean> CREATOR = new Creator<AddressDeviceBean>() {
            @Override
            public AddressDeviceBean createFromParcel(Parcel in) {
                return new AddressDeviceBean(in);
            }

            @Override
            public AddressDeviceBean[] newArray(int size) {
                return new AddressDeviceBean[size];
            }
        };
    }

    /**
     * Pairs a deviceId string with an int deviceType and parcels both, string first.
     */
    public static class GasAlarmDeviceBean implements Parcelable, INoProguard {
        private String deviceId;
        private int deviceType;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public GasAlarmDeviceBean(Parcel in) {
            deviceId = in.readString();
            deviceType = in.readInt();
        }

        public static final Creator<GasAlarmDeviceBean> CREATOR = new Creator<GasAlarmDeviceBean>() {
            @Override
            public GasAlarmDeviceBean createFromParcel(Parcel in) {
                return new GasAlarmDeviceBean(in);
            }

            @Override
            public GasAlarmDeviceBean[] newArray(int size) {
                return new GasAlarmDeviceBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deviceId);
            dest.writeInt(deviceType);
        }

        public GasAlarmDeviceBean() {
        }
    }
}
