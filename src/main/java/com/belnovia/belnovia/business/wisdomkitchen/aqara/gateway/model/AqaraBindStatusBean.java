/*
 * Holds the reply of the bind-status query: a result code, the parent device id and a state
 * number. The class and its nested sub-device bean are Parcelable, each writing its fields in
 * declaration order and reading them back in the same order.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class AqaraBindStatusBean implements Parcelable, INoProguard {

    /**
     * code : 0
     * parentDid : xxxxxxxxxxxxx
     * state : 0
     */

    private int code;
    private String parentDid;
    private int state;

    /**
     * Reads code, parentDid and state in the order writeToParcel writes them; reordering either
     * side would put the ints into the wrong fields.
     */
    public AqaraBindStatusBean(Parcel in) {
        code = in.readInt();
        parentDid = in.readString();
        state = in.readInt();
    }

    public static final Creator<AqaraBindStatusBean> CREATOR = new Creator<AqaraBindStatusBean>() {
        @Override
        public AqaraBindStatusBean createFromParcel(Parcel in) {
            return new AqaraBindStatusBean(in);
        }

        @Override
        public AqaraBindStatusBean[] newArray(int size) {
            return new AqaraBindStatusBean[size];
        }
    };

    public AqaraBindStatusBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getParentDid() {
        return parentDid;
    }

    public void setParentDid(String parentDid) {
        this.parentDid = parentDid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, string, int; a null parentDid is written and read back as null.
        dest.writeInt(code);
        dest.writeString(parentDid);
        dest.writeInt(state);
    }

    /**
     * Wraps a single device id string and parcels it on its own CREATOR, independent of the outer
     * fields.
     */
    public static class AqaraSubDeviceInfoBean  implements Parcelable, INoProguard{

        private String did;

        public AqaraSubDeviceInfoBean() {
        }

        /**
         * Mirrors writeToParcel below by reading the one string.
         */
        public AqaraSubDeviceInfoBean(Parcel in) {
            did = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(did);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AqaraSubDeviceInfoBean > CREATOR = new Creator<AqaraSubDeviceInfoBean>() {
            @Override
            public AqaraSubDeviceInfoBean createFromParcel(Parcel in) {
                return new AqaraSubDeviceInfoBean(in);
            }

            @Override
            public AqaraSubDeviceInfoBean[] newArray(int size) {
                return new AqaraSubDeviceInfoBean[size];
            }
        };
    }
}
