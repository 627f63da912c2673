/*
 * Bundles what a WSP scale session is set up with: Wi-Fi credentials, users to delete, the current
 * QNUser, several boolean switches, server strings and coordinates. It travels through Android
 * Parcels, and the Parcel constructor mirrors writeToParcel field for field, so the field order
 * must stay identical in both. QNWiFiConfig and QNUser are written and read through their own
 * parcel code.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QNWspConfig implements Parcelable {
    //WIFI 配置项
    public QNWiFiConfig wifiConfig;
    //需要删除的用户
    public ArrayList deleteUsers = new ArrayList<>();
    //当前使用的用户
    public QNUser curUser;
    //是不是需要注册
    public boolean isRegist;
    //是不是需要切换用户
    public boolean isChange;
    //服务器地址
    public String dataUrl;
    public String otaUrl;
    public String encryption;
    // 是不是需要游客
    public boolean isVisitor;
    // wifi-ap 经纬度设置
    public String longitude;
    public String latitude;
    public boolean isReadSN;
    public boolean isDelayScreenOff;

    /**
     * Leaves deleteUsers as an empty list and all other fields at Java defaults.
     */
    public QNWspConfig(){}

    public QNWspConfig(Parcel in){
        wifiConfig = in.readParcelable(QNWiFiConfig.class.getClassLoader());
        deleteUsers = new ArrayList();
        in.readList(deleteUsers, Integer.class.getClassLoader());
        curUser = in.readParcelable(QNUser.class.getClassLoader());
        // Booleans travel as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        isRegist = in.readByte() == 0 ? false : true;
        isChange = in.readByte() == 0 ? false : true;
        dataUrl = in.readString();
        otaUrl = in.readString();
        encryption = in.readString();
        isVisitor = in.readByte() == 0 ? false : true;
        longitude = in.readString();
        latitude = in.readString();
        isReadSN = in.readByte() == 0 ? false : true;
        isDelayScreenOff = in.readByte() == 0 ? false : true;
    }

    @Override
    public final String toString() {
        return "QNWspConfig{" +
                "wifiConfig=" + wifiConfig +
                ", deleteUsers=" + deleteUsers +
                ", curUser=" + curUser +
                ", isRegist=" + isRegist +
                ", isChange=" + isChange +
                ", dataUrl='" + dataUrl + '\'' +
                ", otaUrl='" + otaUrl + '\'' +
                ", encryption='" + encryption + '\'' +
                ", isVisitor=" + isVisitor +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", isReadSN=" + isReadSN +
                ", isDelayScreenOff=" + isDelayScreenOff +
                '}';
    }

    public static final Creator<QNWspConfig> CREATOR = new Creator<QNWspConfig>() {
        @Override
        public QNWspConfig createFromParcel(Parcel source) {
            return new QNWspConfig(source);
        }

        @Override
        public QNWspConfig[] newArray(int size) {
            return new QNWspConfig[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int i) {
        // A null wifiConfig or curUser is written by writeParcelable as a null marker and comes
        // back null from readParcelable.
        parcel.writeParcelable(wifiConfig, i);
        parcel.writeList(deleteUsers);
        parcel.writeParcelable(curUser, i);
        parcel.writeByte(isRegist ? (byte)1 : (byte)0);
        parcel.writeByte(isChange ? (byte)1 : (byte)0);
        parcel.writeString(dataUrl);
        parcel.writeString(otaUrl);
        parcel.writeString(encryption);
        parcel.writeByte(isVisitor ? (byte)1 : (byte)0);
        parcel.writeString(longitude);
        parcel.writeString(latitude);
        parcel.writeByte(isReadSN ? (byte)1 : (byte)0);
        parcel.writeByte(isDelayScreenOff ? (byte)1 : (byte)0);
    }
}
