/*
 * Carries the bind key returned by the gateway bind-key request. It is Parcelable with one string
 * field, so it can be passed between screens in an Intent or Bundle.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class AqaraBindKeyBean implements Parcelable, INoProguard {

    /**
     * bindKey : 123456
     */

    private String bindKey;

    /**
     * Reads back the single string written by writeToParcel; a null key round-trips as null.
     */
    public AqaraBindKeyBean(Parcel in) {
        bindKey = in.readString();
    }

    public static final Creator<AqaraBindKeyBean> CREATOR = new Creator<AqaraBindKeyBean>() {
        @Override
        public AqaraBindKeyBean createFromParcel(Parcel in) {
            return new AqaraBindKeyBean(in);
        }

        @Override
        public AqaraBindKeyBean[] newArray(int size) {
            return new AqaraBindKeyBean[size];
        }
    };

    public AqaraBindKeyBean() {
    }

    public String getBindKey() {
        return bindKey;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor if fields are added.
        dest.writeString(bindKey);
    }
}
