/*
 * Parcelable wrapper around a list of LoopInfoBean records. writeToParcel writes loopList with
 * writeTypedList, and the Parcel constructor rebuilds it with createTypedArrayList and
 * LoopInfoBean.CREATOR. That creator calls the LoopInfoBean(Parcel) constructor once per element.
 * Reading back correctly depends on each element's write sequence and read sequence staying in the
 * same order.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class LoopListBean implements Parcelable,INoProguard {
    /**
     * This is null on a bean made by the no-arg constructor until setLoopList runs. writeTypedList
     * records a null list, and createTypedArrayList then returns null.
     */
    private List<LoopInfoBean> loopList;

    public List<LoopInfoBean> getLoopList() {
        return loopList;
    }

    public void setLoopList(List<LoopInfoBean> loopList) {
        this.loopList = loopList;
    }


    public LoopListBean() {
    }
    /**
     * Reads the list exactly as writeToParcel wrote it, creating each element through
     * LoopInfoBean.CREATOR.
     */
    public LoopListBean(Parcel in) {
        this.loopList = in.createTypedArrayList(LoopInfoBean.CREATOR);
    }
    /**
     * The framework uses this creator to rebuild a LoopListBean from a Parcel and to allocate
     * arrays of the type.
     */
    public static final Creator<LoopListBean> CREATOR = new Creator() {
        @Override
        public LoopListBean createFromParcel(Parcel source) {
            return new LoopListBean(source);
        }

        @Override
        public LoopListBean[] newArray(int size) {
            return new LoopListBean[size];
        }
    };
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by its own writeToParcel. The Parcel constructor's
        // createTypedArrayList call must mirror this call.
        dest.writeTypedList(this.loopList);
    }

    /**
     * One entry with five string fields, each of which may be null. It is parcelled as five
     * consecutive strings.
     */
    public static class LoopInfoBean implements Parcelable ,INoProguard{

        private String categoryName;
        private String uuid;
        private String name;
        private String model;
        private String deviceId;

        public LoopInfoBean() {
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * Rebuilds a LoopInfoBean by delegating to the LoopInfoBean(Parcel) constructor.
         */
        public static final Creator<LoopInfoBean> CREATOR = new Creator() {
            @Override
            public LoopInfoBean createFromParcel(Parcel source) {
                return new LoopInfoBean(source);
            }

            @Override
            public LoopInfoBean[] newArray(int size) {
                return new LoopInfoBean[size];
            }
        };
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is deviceId, categoryName, uuid, name, model, which differs from the
            // field declaration order. LoopInfoBean(Parcel) reads in this same order. Changing
            // only one side would move every value into the wrong field, so a parcelled deviceId
            // would land in categoryName.
            dest.writeString(this.deviceId);
            dest.writeString(this.categoryName);
            dest.writeString(this.uuid);
            dest.writeString(this.name);
            dest.writeString(this.model);
        }
        /**
         * Must read the five strings in the same order writeToParcel writes them.
         */
        public LoopInfoBean(Parcel in) {
           this.deviceId = in.readString();
            this.categoryName = in.readString();
            this.uuid = in.readString();
            this.name = in.readString();
            this.model = in.readString();
        }
    }
}
