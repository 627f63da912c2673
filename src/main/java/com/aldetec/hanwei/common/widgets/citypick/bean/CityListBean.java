/*
 * Parcelable value holder for one city: an id, a name and its list of ZoneListBean areas. The
 * Parcel constructor reads the fields in the same order that writeToParcel writes them (id, name,
 * areas), so a bean written to a Parcel can be rebuilt from it.
 */
package com.aldetec.hanwei.common.widgets.citypick.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class CityListBean implements Parcelable,INoProguard {

    private String id;
    private String name;
    private List<ZoneListBean> areas;

    /**
     * Reads in the exact order writeToParcel writes; reordering either side shifts every later
     * read onto the wrong data.
     */
    public CityListBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        areas = in.createTypedArrayList(ZoneListBean.CREATOR);
    }

    /**
     * ProvinceListBean passes this CREATOR to createTypedArrayList to rebuild its nested city
     * list.
     */
    public static final Creator<CityListBean> CREATOR = new Creator<CityListBean>() {
        @Override
        public CityListBean createFromParcel(Parcel in) {
            return new CityListBean(in);
        }

        @Override
        public CityListBean[] newArray(int size) {
            return new CityListBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ZoneListBean> getAreas() {
        return areas;
    }

    public void setAreas(List<ZoneListBean> areasBeans) {
        this.areas = areasBeans;
    }

    @Override
    public String toString() {
        return "{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", areas=" + areas +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // A null areas list round-trips through writeTypedList and createTypedArrayList as null,
        // not as an empty list.
        dest.writeTypedList(areas);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
