/*
 * Parcelable set of nine display switches, each starting true through its field initializer. The
 * no-arg constructor keeps those defaults, while the Parcel constructor overwrites all nine with
 * one byte each, read in the order writeToParcel writes them. toString prints every switch by
 * name.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

public class QNIndicateConfig implements Parcelable {
    /**
     * 是否显示用户名，默认为true
     */
    public boolean showUserName = true;
    /**
     * 是否显示bmi，默认为true
     */
    public boolean showBmi = true;
    /**
     * 是否显示骨骼，默认为true
     */
    public boolean showBone = true;
    /**
     * 是否显示脂肪，默认为true
     */
    public boolean showFat = true;
    /**
     * 是否显示肌肉，默认为true
     */
    public boolean showMuscle = true;
    /**
     * 是否显示水分，默认为true
     */
    public boolean showWater = true;
    /**
     * 是否显示心率，默认为true
     */
    public boolean showHeartRate = true;
    /**
     * 是否显示天气，默认为true
     */
    public boolean showWeather = true;
    /**
     * 默认为true
     */
    public boolean weightExtend = true;

    /**
     * Reads in field declaration order; a new switch must be added at the same position here and
     * in writeToParcel, or every later value shifts into the wrong field.
     */
    public QNIndicateConfig(Parcel in) {
        showUserName = in.readByte() != 0;
        showBmi = in.readByte() != 0;
        showBone = in.readByte() != 0;
        showFat = in.readByte() != 0;
        showMuscle = in.readByte() != 0;
        showWater = in.readByte() != 0;
        showHeartRate = in.readByte() != 0;
        showWeather = in.readByte() != 0;
        weightExtend = in.readByte() != 0;
    }

    public QNIndicateConfig() {
    }

    @Override
    public String toString() {
        return "QNIndicateConfig{" + "showUserName=" + showUserName + ", showBmi=" + showBmi
                + ", showBone=" + showBone + ", showFat=" + showFat + ", showMuscle=" + showMuscle
                + ", showWater=" + showWater + ", showHeartRate=" + showHeartRate
                + ", showWeather=" + showWeather + ", weightExtend=" + weightExtend + '}';
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances through the
     * Parcel constructor.
     */
    public static final Creator<QNIndicateConfig> CREATOR = new Creator<QNIndicateConfig>() {
        @Override
        public QNIndicateConfig createFromParcel(Parcel in) {
            return new QNIndicateConfig(in);
        }

        @Override
        public QNIndicateConfig[] newArray(int size) {
            return new QNIndicateConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte(showUserName ? (byte) 1 : (byte) 0);
        dest.writeByte(showBmi ? (byte) 1 : (byte) 0);
        dest.writeByte(showBone ? (byte) 1 : (byte) 0);
        dest.writeByte(showFat ? (byte) 1 : (byte) 0);
        dest.writeByte(showMuscle ? (byte) 1 : (byte) 0);
        dest.writeByte(showWater ? (byte) 1 : (byte) 0);
        dest.writeByte(showHeartRate ? (byte) 1 : (byte) 0);
        dest.writeByte(showWeather ? (byte) 1 : (byte) 0);
        dest.writeByte(weightExtend ? (byte) 1 : (byte) 0);
    }
}
