package com.aldetec.hanwei.common.widgets.citypick.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * A district of a city in the city picker: its id and name.
 */
public class ZoneListBean implements Parcelable, INoProguard {

    private String id;
    private String name;

    public ZoneListBean() {
    }

    /** Reads the fields in the order writeToParcel writes them: id, name. */
    public ZoneListBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<ZoneListBean> CREATOR = new Creator<ZoneListBean>() {
        @Override
        public ZoneListBean createFromParcel(Parcel in) {
            return new ZoneListBean(in);
        }

        @Override
        public ZoneListBean[] newArray(int size) {
            return new ZoneListBean[size];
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

    @Override
    public String toString() {
        return "{" + "id='" + id + '\'' + ", name='" + name + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
