/*
 * Device card hint named "activation". It adds a suffix appended to the base hint text and a
 * connected flag, and both go into a Parcel after the base hint.
 */
package com.calverex.smart.device.list.api.bean;

import android.os.Parcel;

import androidx.annotation.NonNull;

public class ActivationHint extends DeviceCardHint {

    private String suffix;
    private boolean connected;

    public ActivationHint(boolean connected) {
        // Passing null skips the base class's Parcel read, so the hint starts as null until
        // setHint is called.
        super(null);
        this.connected = connected;
    }

    @Override
    public String getHint() {
        // With hint "Tap to connect" and suffix " (2)", the result is "Tap to connect (2)". A null
        // suffix returns the base hint unchanged.
        if (suffix == null) {
            return super.getHint();
        }
        return super.getHint() + suffix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String getName() {
        return "activation";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: base hint, then suffix, then connected as
     * one byte.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(suffix);
        dest.writeByte((byte) (connected ? 1 : 0));
    }

    public ActivationHint(Parcel in) {
        super(in);
        this.suffix = in.readString();
        // Any non-zero byte reads back as connected.
        this.connected = in.readByte() != 0;
    }

    public static final Creator<ActivationHint> CREATOR = new Creator<ActivationHint>() {
        @Override
        public ActivationHint createFromParcel(Parcel source) {
            return new ActivationHint(source);
        }

        @Override
        public ActivationHint[] newArray(int size) {
            return new ActivationHint[size];
        }
    };
}
