/*
 * Base class for named hints on a device card. Subclasses supply a name, and the base class keeps
 * one hint string. It writes that string to a Parcel, reads it back, and uses it alone for
 * equality between instances of the same class.
 */
package com.calverex.smart.device.list.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public abstract class DeviceCardHint implements Serializable, Parcelable {

    private String hint;

    public DeviceCardHint(Parcel in) {
        // A null Parcel lets subclasses create an empty hint without reading anything.
        if (in != null) {
            this.hint = in.readString();
        }
    }

    public abstract String getName();

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Two null hints count as equal. Subclass fields, such as ActivationHint's suffix and
     * connected flag, are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeviceCardHint that = (DeviceCardHint) obj;
        if (hint == null && that.hint == null) {
            return true;
        }
        return hint != null && hint.equals(that.hint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.hint);
    }

}
