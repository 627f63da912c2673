/*
 * Carries the region list that the area-list request returns, and can be written to and read back
 * from a Parcel. The outer class writes its list with writeTypedList, and the Parcel constructor
 * rebuilds it through RegionBean.CREATOR. Each nested RegionBean holds one region's id, full name
 * and short name.
 */
package com.belnovia.belnovia.widget.addresspicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Describe: 地区球弹框列表
 */
public class RegionListBean implements INoProguard, Parcelable {
    /**
     * Never initialized here, so it stays null unless JSON or setList fills it.
     * RegionResultObserver checks for both null and empty before using it.
     */
    private List<RegionBean> list;

    /**
     * Parcelable requires this static CREATOR so that a Parcel can rebuild RegionListBean
     * instances and arrays.
     */
    public static final Creator<RegionListBean> CREATOR = new Creator<RegionListBean>() {
        @Override
        public RegionListBean createFromParcel(Parcel in) {
            return new RegionListBean(in);
        }

        @Override
        public RegionListBean[] newArray(int size) {
            return new RegionListBean[size];
        }
    };

    public RegionListBean() {
    }

    public List<RegionBean> getList() {
        return list;
    }

    public void setList(List<RegionBean> list) {
        this.list = list;
    }

    /**
     * If a null list was written, writeTypedList stores -1 and createTypedArrayList returns null,
     * so the null survives the round trip.
     */
    public RegionListBean(Parcel in) {
        list = in.createTypedArrayList(RegionBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither class holds file descriptors.
        return 0;
    }

    /**
     * Describe: 地区
     */
    public static class RegionBean implements INoProguard, Parcelable {

        /**
         * ProvinceAdapter compares this id to decide which row shows as selected.
         */
        @JSONField(name = "area_id")
        private long areaId;

        @JSONField(name = "full_name")
        private String fullName;

        @JSONField(name = "name")
        private String name;

        public static final Creator<RegionBean> CREATOR = new Creator<RegionBean>() {
            @Override
            public RegionBean createFromParcel(Parcel in) {
                return new RegionBean(in);
            }

            @Override
            public RegionBean[] newArray(int size) {
                return new RegionBean[size];
            }
        };

        public RegionBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes a long and then two strings. The order must match the Parcel constructor
            // below, which reads areaId, fullName and name in turn.
            dest.writeLong(areaId);
            dest.writeString(fullName);
            dest.writeString(name);
        }

        public RegionBean(Parcel in) {
            this.areaId = in.readLong();
            this.fullName = in.readString();
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public long getAreaId() {
            return areaId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getName() {
            return name;
        }

        public void setAreaId(long areaId) {
            this.areaId = areaId;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
