/*
 * Parcelable result of one measurement: scalar readings plus a list of typed QNScaleItemData
 * entries. Both constructors create an empty items list, which getItemValue searches by type. The
 * Parcel constructor and writeToParcel share one field order, with user and items carried as
 * nested parcelables.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class QNScaleData implements Parcelable {
    public QNUser user;
    public Date measureTime;//测量时间
    public String model;//model
    public double weight;//体重

    public int unit;
    public int status;
    public double bmi;
    public int score;
    public ArrayList<QNScaleItemData> items;
    public double height;//身高
    public int heightMode;//身高模式
    public int resistance50;//50KHz 阻抗
    public int resistance500;//500KHz 阻抗
    public String hmac;//加密的阻抗数据

    public QNScaleData() {
        items = new ArrayList<>();
    }


    /**
     * Returns the value of the first item whose type matches. A type with no item yields 0.0, so a
     * caller cannot tell it apart from a stored 0.0.
     */
    public Double getItemValue(int type) {
        for (QNScaleItemData item : items) {
            if (item.type == type) {
                return item.value;
            }
        }
        return 0.0;
    }


    public QNScaleData(Parcel in) {
        items = new ArrayList<>();
        // Read order must match writeToParcel: user, time, model, weight, unit, bmi, status,
        // score, items, height, heightMode, resistance50, resistance500, hmac.
        user = in.readParcelable(QNUser.class.getClassLoader());
        long tmpMeasureTime = in.readLong();
        // -1 is the null sentinel written by writeToParcel, so a Date at exactly -1 ms after the
        // epoch also comes back as null.
        measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        model = in.readString();
        weight = in.readDouble();
        unit = in.readInt();
        bmi = in.readDouble();
        status = in.readInt();
        score = in.readInt();
        // Appends into the list created above, using QNScaleItemData's class loader to rebuild
        // each element.
        in.readList(items, QNScaleItemData.class.getClassLoader());
        height = in.readDouble();
        heightMode = in.readInt();
        resistance50 = in.readInt();
        resistance500 = in.readInt();
        hmac = in.readString();
    }

    public static final Creator<QNScaleData> CREATOR = new Creator<QNScaleData>() {
        @Override
        public QNScaleData createFromParcel(Parcel in) {
            return new QNScaleData(in);
        }

        @Override
        public QNScaleData[] newArray(int size) {
            return new QNScaleData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null user is written as null and read back as null by readParcelable.
        dest.writeParcelable(user, flags);
        dest.writeLong(measureTime != null ? measureTime.getTime() : -1L);
        dest.writeString(model);
        dest.writeDouble(weight);
        dest.writeInt(unit);
        dest.writeDouble(bmi);
        dest.writeInt(status);
        dest.writeInt(score);
        dest.writeList(items);
        dest.writeDouble(height);
        dest.writeInt(heightMode);
        dest.writeInt(resistance50);
        dest.writeInt(resistance500);
        dest.writeString(hmac);
    }

}
