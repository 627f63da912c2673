/*
 * One typed value within a QNScaleData items list, holding type, value, status and unit string.
 * The Parcel constructor reads the four fields in the order writeToParcel writes them. The no-arg
 * constructor leaves the numbers at zero and itemUnit null.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

public class QNScaleItemData implements Parcelable {
    public int type;
    public double value;
    public int itemStatus;
    public String itemUnit;


    public QNScaleItemData(Parcel in) {
        type = in.readInt();
        value = in.readDouble();
        itemStatus = in.readInt();
        // A null itemUnit survives the round trip as null through writeString and readString.
        itemUnit = in.readString();
    }

    public QNScaleItemData() {
    }

    public static final Creator<QNScaleItemData> CREATOR = new Creator<QNScaleItemData>() {
        @Override
        public QNScaleItemData createFromParcel(Parcel in) {
            return new QNScaleItemData(in);
        }

        @Override
        public QNScaleItemData[] newArray(int size) {
            return new QNScaleItemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeDouble(value);
        dest.writeInt(itemStatus);
        dest.writeString(itemUnit);
    }
}
