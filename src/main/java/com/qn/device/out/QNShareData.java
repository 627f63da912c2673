/*
 * Pairs an sn string with one nested QNScaleData so both can pass through a Parcel. writeToParcel
 * writes sn and then scaleData, and the Parcel constructor reads them back in that order with
 * QNScaleData's class loader. A null scaleData is restored as null.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

public class QNShareData implements Parcelable {

    public String sn;
    public QNScaleData scaleData;

    @Override
    public String toString() {
        // QNScaleData has no toString override, so its part shows only the class name and hash.
        return "QNShareData{" +
                "sn='" + sn + '\'' +
                ", qnScaleData=" + scaleData +
                '}';
    }

    public QNShareData(Parcel in) {
        sn = in.readString();
        scaleData = in.readParcelable(QNScaleData.class.getClassLoader());
    }

    public QNShareData() {
    }

    public static final Creator<QNShareData> CREATOR = new Creator<QNShareData>() {
        @Override
        public QNShareData createFromParcel(Parcel in) {
            return new QNShareData(in);
        }

        @Override
        public QNShareData[] newArray(int size) {
            return new QNShareData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeParcelable(scaleData, flags);
    }
}
