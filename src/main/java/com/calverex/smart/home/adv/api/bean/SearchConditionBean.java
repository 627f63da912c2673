/*
 * Serializable search filter made of three optional lists: room groups (each holding rooms),
 * device categories (each holding category strings), and control modes. The nested beans expose
 * their data both as public fields and through getters and setters that read and write those same
 * fields. Each nested bean has a toString listing its contents. isEmpty reports whether no
 * condition of any kind has been added.
 */
package com.calverex.smart.home.adv.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索条件
 */
public class SearchConditionBean implements Serializable {
    public static final String NO_ROOM_ID = "no_room_id";

    //房间分组
    public List<RoomGroupConditionBean> roomConditions;
    public List<DeviceCategoryConditionBean> deviceCategoryConditions;
    public List<ControlModeConditionBean> controlModeConditions;

    /**
     * Returns a boxed Boolean that is true only when all three lists are null or have size 0. It
     * checks only the outer lists, so a single RoomGroupConditionBean whose rooms list is empty
     * still makes the result false.
     */
    public Boolean isEmpty() {
        return (roomConditions == null || roomConditions.size() == 0)
                &&(deviceCategoryConditions == null || deviceCategoryConditions.size() == 0)
                 &&(controlModeConditions==null||controlModeConditions.size()==0);
    }

    /**
     * Groups rooms under a group name. rooms may be null, since nothing here sets a default.
     */
    public static class RoomGroupConditionBean implements Serializable {
        //房间分组名
        public String roomGroupName;
        //房间分组对应的所有房间条件（已添加至筛选条件）
        public List<RoomConditionBean> rooms;

        public String getRoomGroupName() {
            return roomGroupName;
        }

        public List<RoomConditionBean> getRooms() {
            return rooms;
        }

        public void setRoomGroupName(String roomGroupName) {
            this.roomGroupName = roomGroupName;
        }

        public void setRooms(List<RoomConditionBean> rooms) {
            this.rooms = rooms;
        }

        @Override
        public String toString() {
            return "RoomGroupConditionBean{" +
                    "roomGroupName='" + roomGroupName + '\'' +
                    ", rooms=" + rooms +
                    '}';
        }
    }

    /**
     * One selected room. Both fields start null, and the accessors apply no checks.
     */
    public static class RoomConditionBean implements Serializable {
        public String roomName;
        public String roomId;

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        @Override
        public String toString() {
            return "RoomConditionBean{" +
                    "roomName='" + roomName + '\'' +
                    ", roomId='" + roomId + '\'' +
                    '}';
        }
    }



    /**
     * A category id and name plus the categorys list of strings. A null categorys list is allowed
     * and prints as null.
     */
    public static class DeviceCategoryConditionBean implements Serializable {
        public String categoryName;
        public String categoryId;
        public List<String> categorys;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<String> getCategorys() {
            return categorys;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCategorys(List<String> categorys) {
            this.categorys = categorys;
        }

        /**
         * Wraps the categorys list in single quotes like the string fields, so a list of a and b
         * prints as '[a, b]'.
         */
        @Override
        public String toString() {
            return "DeviceCategoryConditionBean{" +
                    "categoryName='" + categoryName + '\'' +
                    ", categoryId='" + categoryId + '\'' +
                    ", categorys='" + categorys + '\'' +
                    '}';
        }
    }

    /**
     * One control mode condition, given as a mode id and name. Neither value is checked.
     */
    public static class ControlModeConditionBean implements Serializable {
        public String modeName;
        public String modeId;

        public String getModeId() {
            return modeId;
        }

        public String getModeName() {
            return modeName;
        }

        public void setModeId(String modeId) {
            this.modeId = modeId;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        @Override
        public String toString() {
            return "ControlModeConditionBean{" +
                    "modeName='" + modeName + '\'' +
                    ", modeId='" + modeId + '\'' +
                    '}';
        }
    }
}
