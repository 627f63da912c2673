package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The scale's answer to a user visit (switching the scale to a registered user).
 */
public class UserVisitResult implements Parcelable {
    public boolean success;
    /** The scale slot visited. */
    public int userIndex;
    /** The scale's answer code: 1 visited, 4 no such slot, 5 wrong key. */
    public int result;

    public UserVisitResult() {
    }

    protected UserVisitResult(Parcel in) {
        success = in.readByte() != 0;
        userIndex = in.readInt();
        result = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeInt(userIndex);
        dest.writeInt(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserVisitResult> CREATOR = new Creator<UserVisitResult>() {
        @Override
        public UserVisitResult createFromParcel(Parcel in) {
            return new UserVisitResult(in);
        }

        @Override
        public UserVisitResult[] newArray(int size) {
            return new UserVisitResult[size];
        }
    };
}
