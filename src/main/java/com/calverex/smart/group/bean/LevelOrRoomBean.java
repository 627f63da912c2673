package com.calverex.smart.group.bean;

import java.util.ArrayList;

/**
 * A row of the room filter popup: a LEVEL header (a room group's name) or a ROOM grid of rooms.
 * The type values double as the adapter's view types.
 */
public class LevelOrRoomBean {

    public static final int LEVEL = 0;
    public static final int ROOM = 1;

    private int type = ROOM;
    private String name;
    private ArrayList<RoomEntry> roomBeans = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<RoomEntry> getRoomBeans() {
        return roomBeans;
    }

    public void setRoomBeans(ArrayList<RoomEntry> roomBeans) {
        this.roomBeans = roomBeans;
    }
}
