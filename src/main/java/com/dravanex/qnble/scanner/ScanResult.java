package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scale seen while scanning: the device (b), its parsed advertisement (c) and the signal
 * strength (d). It travels in the SDK's scan broadcasts, so it is Parcelable; the advertisement
 * travels as its raw bytes and is parsed again on arrival.
 */
public final class ScanResult implements Parcelable {
    public final BluetoothDevice b;
    public final ScanRecord c;
    public final int d;

    public ScanResult(BluetoothDevice device, ScanRecord record, int rssi) {
        this.b = device;
        this.c = record;
        this.d = rssi;
    }

    /**
     * The advertised name, or the device's name when the advertisement carries none.
     */
    public String a() {
        if (c != null && c.g != null) {
            return c.g;
        }
        return b != null ? b.getName() : null;
    }

    /**
     * The device's MAC address.
     */
    public String b() {
        return b != null ? b.getAddress() : null;
    }

    private ScanResult(Parcel in) {
        this.b = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.c = ScanRecord.b(in.createByteArray());
        this.d = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(b, flags);
        dest.writeByteArray(c != null ? c.h : null);
        dest.writeInt(d);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}
