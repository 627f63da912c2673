/*
 * Holds the reply to the positioning query: an int flag, an int paringType, an ssid, and longitude
 * and latitude kept as strings. It is made Parcelable with a fixed field order shared by
 * writeToParcel and the Parcel constructor.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 查询该用户是否定位实体类
 */
public class IsPositionedBean implements Parcelable, INoProguard {

    /**
     * flag is a plain int, and nothing in this class checks its range; it is 0 when the reply
     * omits it.
     */
    private int flag;

    private int paringType;

    private String ssid;

    /**
     * lon and lat stay strings, as they do in RangeHoodBindDeviceRequestForm. Parcelling leaves
     * them unchanged, and any arithmetic needs an explicit parse, which fails on null.
     */
    private String lon;

    private String lat;

    /**
     * Reads int, int, then three strings, mirroring writeToParcel. The Parcel stores no names, so
     * the two orders must match field for field.
     */
    public IsPositionedBean(Parcel in) {
        flag = in.readInt();
        paringType = in.readInt();
        ssid = in.readString();
        lon = in.readString();
        lat = in.readString();
    }

    public IsPositionedBean() {
    }

    public static final Creator<IsPositionedBean> CREATOR = new Creator<IsPositionedBean>() {
        @Override
        public IsPositionedBean createFromParcel(Parcel in) {
            return new IsPositionedBean(in);
        }

        @Override
        public IsPositionedBean[] newArray(int size) {
            return new IsPositionedBean[size];
        }
    };

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getParingType() {
        return paringType;
    }

    public void setParingType(int paringType) {
        this.paringType = paringType;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order, the same order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.flag);
        dest.writeInt(this.paringType);
        dest.writeString(this.ssid);
        dest.writeString(this.lon);
        dest.writeString(this.lat);
    }
}
