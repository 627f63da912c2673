/*
 * Parcelable record of one scale seen in broadcast mode, with public mutable fields.
 * applyScanResult fills only the identity fields from a ScanResult and leaves unit, weight,
 * isComplete, measureCode and resistanceValue as they were. The Parcel constructor and
 * writeToParcel move all eleven fields in the same order, so a round trip through CREATOR gives a
 * field-by-field copy.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.utils.ScaleBleUtils;

import app.data.ScaleModelRegistry;

public class QNBleBroadcastDevice implements Parcelable {

    public String mac;
    public String name;
    public String modeId;
    public String bluetoothName;
    public int rssi;
    public Boolean supportUnitChange;
    public int unit;
    public double weight;
    public boolean isComplete;
    public int measureCode;
    public int resistanceValue;


    /**
     * The model name is looked up from the mode id read on the line above, so a null lookup result
     * would throw here. If getName() returns null, the value at result.c.g is used instead, and
     * isSupport is boxed into the nullable supportUnitChange.
     */
    public void applyScanResult(ScanResult result, boolean isSupport) {
        mac = result.b();
        modeId = ScaleBleUtils.d(result);
        name = ScaleModelRegistry.findModel(modeId).model;
        String btName = result.b.getName();
        if (btName == null) {
            btName = result.c.g;
        }
        bluetoothName = btName;
        rssi = result.d;
        supportUnitChange = isSupport;
    }

    @Override
    public String toString() {
        return "QNBleBroadcastDevice" + "{" +
                ", mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", modeId='" + modeId + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", RSSI=" + rssi +
                ", supportUnitChange=" + supportUnitChange +
                ", unit=" + unit +
                ", weight=" + weight +
                ", isComplete=" + isComplete +
                ", measureCode=" + measureCode +
                ", resistanceValue=" + resistanceValue +
                '}';
    }


    public QNBleBroadcastDevice() {}
    /**
     * Reads in exactly the order writeToParcel writes; moving one field on either side misaligns
     * every field after it.
     */
    public QNBleBroadcastDevice(Parcel in) {
        mac = in.readString();
        name = in.readString();
        modeId = in.readString();
        bluetoothName = in.readString();
        rssi = in.readInt();
        // readValue and writeValue keep supportUnitChange nullable, which a 1/0 byte could not
        // carry.
        supportUnitChange = (Boolean) in.readValue(Boolean.class.getClassLoader());
        unit = in.readInt();
        weight = in.readDouble();
        isComplete = in.readByte() != 0;
        measureCode = in.readInt();
        resistanceValue = in.readInt();
    }

    public static final Creator<QNBleBroadcastDevice> CREATOR = new Creator<QNBleBroadcastDevice>() {
        @Override
        public QNBleBroadcastDevice createFromParcel(Parcel in) {
            return new QNBleBroadcastDevice(in);
        }

        @Override
        public QNBleBroadcastDevice[] newArray(int size) {
            return new QNBleBroadcastDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(modeId);
        dest.writeString(bluetoothName);
        dest.writeInt(rssi);
        dest.writeValue(supportUnitChange);
        dest.writeInt(unit);
        dest.writeDouble(weight);
        // isComplete travels as one byte and is read back as true for any non-zero value.
        dest.writeByte(isComplete ? (byte) 1 : (byte) 0);
        dest.writeInt(measureCode);
        dest.writeInt(resistanceValue);
    }
}
