/*
 * Holds two string values, accRunTime and accRunCount, and lets them cross Android component or
 * process boundaries. It does this by flattening them into a Parcel and rebuilding them through
 * CREATOR.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class AccTimeBean implements Parcelable, INoProguard {

    private String accRunTime;
    private String accRunCount;

    public String getAccRunCount() {
        return accRunCount;
    }

    public String getAccRunTime() {
        return accRunTime;
    }

    public void setAccRunCount(String accRunCount) {
        this.accRunCount = accRunCount;
    }

    public void setAccRunTime(String accRunTime) {
        this.accRunTime = accRunTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accRunTime);
        dest.writeString(this.accRunCount);
    }

    public AccTimeBean() {
    }

    public AccTimeBean(Parcel in) {
        this.accRunTime = in.readString();
        this.accRunCount = in.readString();
    }

    /**
     * The framework uses this to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<AccTimeBean> CREATOR = new Creator<AccTimeBean>() {
        @Override
        public AccTimeBean createFromParcel(Parcel source) {
            return new AccTimeBean(source);
        }

        @Override
        public AccTimeBean[] newArray(int size) {
            return new AccTimeBean[size];
        }
    };

}
