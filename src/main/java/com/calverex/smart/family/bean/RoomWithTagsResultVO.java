package com.calverex.smart.family.bean;

import java.util.HashMap;
import java.util.List;

/**
 * A home's rooms as the cloud groups them: the rooms in no tag, and the rooms of each tag keyed
 * by the tag id as text.
 */
public class RoomWithTagsResultVO {
    private List<Room> rooms;
    private HashMap<String, List<Room>> roomGroupMap;

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public HashMap<String, List<Room>> getRoomGroupMap() {
        return roomGroupMap;
    }

    public void setRoomGroupMap(HashMap<String, List<Room>> roomGroupMap) {
        this.roomGroupMap = roomGroupMap;
    }

    /** A room by id and name. */
    public static class Room {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
