/*
 * Parcelable model of a room permission entry: name, room id, type and an auth flag. writeToParcel
 * and the Parcel constructor must keep the same field order, so that an entry can pass through an
 * Intent or a Bundle and be rebuilt by CREATOR.
 */
package com.calverex.smart.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomAuthBean implements Parcelable {
    private String name;
    private long roomId;
    private int type;
    private boolean auth;

    public RoomAuthBean() {
    }

    public String getName() {
        return name;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RoomAuthBean{" +
                "name='" + name + '\'' +
                ", roomId=" + roomId +
                ", type=" + type +
                ", auth=" + auth +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Field order is name, roomId, type, auth. The Parcel constructor reads in exactly this order,
     * and changing one side alone corrupts every field that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.roomId);
        dest.writeInt(this.type);
        // Parcel has no boolean writer here, so auth goes as a byte, 1 or 0.
        dest.writeByte(this.auth ? (byte) 1 : (byte) 0);
    }

    public RoomAuthBean(Parcel in) {
        this.name = in.readString();
        this.roomId = in.readLong();
        this.type = in.readInt();
        // Any nonzero byte reads back as true.
        this.auth = in.readByte() != 0;
    }

    /**
     * The Parcelable mechanism finds this static CREATOR field by name to rebuild entries and
     * arrays.
     */
    public static final Parcelable.Creator<RoomAuthBean> CREATOR = new Parcelable.Creator<RoomAuthBean>() {
        @Override
        public RoomAuthBean createFromParcel(Parcel source) {
            return new RoomAuthBean(source);
        }

        @Override
        public RoomAuthBean[] newArray(int size) {
            return new RoomAuthBean[size];
        }
    };
}
