/*
 * Describes a paired scale device by id, MAC, mode id and name. It serves both as the JSON request
 * body for adding or deleting devices and as a Parcelable for passing between Android components.
 * The parcel constructor and writeToParcel must read and write the four fields in the same order,
 * mac, name, modeId and then id, or values shift into the wrong fields.
 */
package com.belnovia.belnovia.business.smartscale.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class DeviceBean implements INoProguard, Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; newArray returns a typed DeviceBean array
     * of the requested size.
     */
    public static final Parcelable.Creator<DeviceBean> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new DeviceBean(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new DeviceBean[size];
        }
    };

    private int id;
    private String mac;
    private String modeId;
    private String name;

    public DeviceBean() {
    }

    public DeviceBean(Parcel parcel) {
        this.mac = parcel.readString();
        this.name = parcel.readString();
        this.modeId = parcel.readString();
        this.id = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public int getId() {
        return this.id;
    }

    public String getMac() {
        return this.mac;
    }

    public String getModeId() {
        return this.modeId;
    }

    public String getName() {
        return this.name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mac);
        parcel.writeString(this.name);
        parcel.writeString(this.modeId);
        parcel.writeInt(this.id);
    }
}
