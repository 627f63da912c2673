/*
 * Device card hint named "matter" that carries only the base hint text; its Parcel form is just
 * that text.
 */
package com.calverex.smart.device.list.api.bean;

import android.os.Parcel;

import androidx.annotation.NonNull;

public class MatterHint extends DeviceCardHint {

    public MatterHint(Parcel in) {
        super(in);
    }

    /**
     * Creates a hint with null text, skipping the base class's Parcel read.
     */
    public MatterHint() {
        super(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getName() {
        return "matter";
    }

    /**
     * Writes nothing beyond the base hint, which matches the Parcel constructor.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<MatterHint> CREATOR = new Creator<MatterHint>() {
        @Override
        public MatterHint createFromParcel(Parcel source) {
            return new MatterHint(source);
        }

        @Override
        public MatterHint[] newArray(int size) {
            return new MatterHint[size];
        }
    };

}
