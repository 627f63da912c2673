/*
 * Carries a list of rooms through a Parcel, rebuilding each room through RoomBean.CREATOR. Each
 * room writes and reads roomCode, roomName, tyRoomId and homeId in that order. isChecked is held
 * only in memory, so every unparceled room has isChecked set to null.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;

public class RoomListBean implements Parcelable, INoProguard {

    /**
     * 房间列表
     */
    private ArrayList<RoomBean> roomList;

    public RoomListBean(Parcel in) {
        // Returns null if a null list was written, so roomList may be null after unparceling.
        roomList = in.createTypedArrayList(RoomBean.CREATOR);
    }

    public RoomListBean() {
    }

    public ArrayList<RoomBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(ArrayList<RoomBean> roomList) {
        this.roomList = roomList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each room is flattened by its own writeToParcel after a count marker.
        dest.writeTypedList(roomList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by name to rebuild the bean.
     */
    public static final Creator<RoomListBean> CREATOR = new Creator() {
        public RoomListBean createFromParcel(Parcel in) {
            return new RoomListBean(in);
        }

        public RoomListBean[] newArray(int size) {
            return new RoomListBean[size];
        }
    };

    /**
     * @description 房间
     */
    public static class RoomBean implements Parcelable, INoProguard {

        /**
         * 房间code
         */
        private String roomCode;

        /**
         * 房间名称
         */
        private String roomName;

        /**
         * 是否选中房间（不写入Parcel）
         */
        private Boolean isChecked;

        /**
         * 涂鸦房间id
         */
        private String tyRoomId;

        /**
         * 家庭id
         */
        private String homeId;

        /**
         * Reads the four strings in the order writeToParcel writes them; isChecked is not read and
         * stays null.
         */
        public RoomBean(Parcel in) {
            roomCode = in.readString();
            roomName = in.readString();
            tyRoomId = in.readString();
            homeId = in.readString();
        }

        public RoomBean() {
        }

        public String getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public Boolean getChecked() {
            // Both getChecked and isChecked return the same boxed value, which may be null, so
            // unboxing it into a boolean without a check throws.
            return isChecked;
        }

        public Boolean isChecked() {
            return isChecked;
        }

        public void setChecked(Boolean checked) {
            // Stores the Boolean as given, null included.
            isChecked = checked;
        }

        public String getTyRoomId() {
            return tyRoomId;
        }

        public void setTyRoomId(String tyRoomId) {
            this.tyRoomId = tyRoomId;
        }

        public String getHomeId() {
            return homeId;
        }

        public void setHomeId(String homeId) {
            this.homeId = homeId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order roomCode, roomName, tyRoomId, homeId must match the Parcel constructor.
            dest.writeString(roomCode);
            dest.writeString(roomName);
            dest.writeString(tyRoomId);
            dest.writeString(homeId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RoomBean> CREATOR = new Creator() {
            public RoomBean createFromParcel(Parcel in) {
                return new RoomBean(in);
            }

            public RoomBean[] newArray(int size) {
                return new RoomBean[size];
            }
        };
    }
}
