package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A user's profile written to a WSP scale slot (WspCommandSender.setUserInfo): slot and key,
 * gender, height in cm, birthday, age, and the pregnant/exerciser algorithm flags.
 */
public class UserInfo implements Parcelable {
    public int userId;
    public int key;
    public int gender;
    public int height;
    public Date birthDay;
    public int age;
    public int pregnant;
    public int exerciser;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        userId = in.readInt();
        key = in.readInt();
        gender = in.readInt();
        height = in.readInt();
        long birth = in.readLong();
        birthDay = birth == -1 ? null : new Date(birth);
        age = in.readInt();
        pregnant = in.readInt();
        exerciser = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeInt(key);
        dest.writeInt(gender);
        dest.writeInt(height);
        dest.writeLong(birthDay == null ? -1 : birthDay.getTime());
        dest.writeInt(age);
        dest.writeInt(pregnant);
        dest.writeInt(exerciser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
