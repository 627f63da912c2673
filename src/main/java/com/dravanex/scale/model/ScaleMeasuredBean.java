package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One measurement as the scale service broadcasts it: the scale data, the scale-side user it was
 * taken for, and where it came from (1: a stored record that carries its user block).
 */
public class ScaleMeasuredBean implements Parcelable {
    public BleScaleData scaleData;
    public BleUser user;
    public int source;
    /** The kind of data the decoder built the bean from (1: body composition). */
    public int dataType;

    public ScaleMeasuredBean() {
    }

    protected ScaleMeasuredBean(Parcel in) {
        scaleData = (BleScaleData) in.readSerializable();
        user = (BleUser) in.readSerializable();
        source = in.readInt();
        dataType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(scaleData);
        dest.writeSerializable(user);
        dest.writeInt(source);
        dest.writeInt(dataType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScaleMeasuredBean> CREATOR = new Creator<ScaleMeasuredBean>() {
        @Override
        public ScaleMeasuredBean createFromParcel(Parcel in) {
            return new ScaleMeasuredBean(in);
        }

        @Override
        public ScaleMeasuredBean[] newArray(int size) {
            return new ScaleMeasuredBean[size];
        }
    };
}
