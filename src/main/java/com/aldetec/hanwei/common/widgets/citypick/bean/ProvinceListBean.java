/*
 * Parcelable value holder for one province: an id, a name and its list of CityListBean cities.
 * Parceling nests: writing a province writes each city, and each city writes its areas. The
 * constructor rebuilds the same tree by reading in the writer's order.
 */
package com.aldetec.hanwei.common.widgets.citypick.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ProvinceListBean implements Parcelable,INoProguard {

    private String id;
    private List<CityListBean> cities;
    private String name;

    /**
     * The field order here (id, cities, name) differs from CityListBean's (id, name, areas); each
     * class must only match its own writeToParcel.
     */
    public ProvinceListBean(Parcel in) {
        id = in.readString();
        // Each city is rebuilt through CityListBean.CREATOR, which in turn rebuilds that city's
        // areas from the same Parcel.
        cities = in.createTypedArrayList(CityListBean.CREATOR);
        name = in.readString();
    }

    public static final Creator<ProvinceListBean> CREATOR = new Creator<ProvinceListBean>() {
        @Override
        public ProvinceListBean createFromParcel(Parcel in) {
            return new ProvinceListBean(in);
        }

        @Override
        public ProvinceListBean[] newArray(int size) {
            return new ProvinceListBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CityListBean> getCities() {
        return cities;
    }

    public void setCities(List<CityListBean> citiesBeans) {
        this.cities = citiesBeans;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "{" +
                "id='" + id + '\'' +
                ", cities=" + cities +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order and format as the Parcel constructor reads
        dest.writeString(id);
        // Writes each city's full contents inline, so the Parcel's size grows with the whole
        // province, city and area tree.
        dest.writeTypedList(cities);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
