package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user slot on a WSP scale (1-8) and its key, named in a command, for example one to visit or
 * delete.
 */
public class VisitUser implements Parcelable {
    public int userIndex;
    public int key;

    public VisitUser() {
    }

    protected VisitUser(Parcel in) {
        userIndex = in.readInt();
        key = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userIndex);
        dest.writeInt(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "VisitUser{userIndex=" + userIndex + ", key=" + key + "}";
    }

    public static final Creator<VisitUser> CREATOR = new Creator<VisitUser>() {
        @Override
        public VisitUser createFromParcel(Parcel in) {
            return new VisitUser(in);
        }

        @Override
        public VisitUser[] newArray(int size) {
            return new VisitUser[size];
        }
    };
}
