package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The scale's answer to registering a user: whether it worked and the slot (1-8) it gave the user.
 */
public class UserRegisterResult implements Parcelable {
    public boolean success;
    public int index;
    /** The app's id of the user the scale registered. */
    public String userId;

    public UserRegisterResult() {
    }

    protected UserRegisterResult(Parcel in) {
        success = in.readByte() != 0;
        index = in.readInt();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeInt(index);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserRegisterResult> CREATOR = new Creator<UserRegisterResult>() {
        @Override
        public UserRegisterResult createFromParcel(Parcel in) {
            return new UserRegisterResult(in);
        }

        @Override
        public UserRegisterResult[] newArray(int size) {
            return new UserRegisterResult[size];
        }
    };
}
