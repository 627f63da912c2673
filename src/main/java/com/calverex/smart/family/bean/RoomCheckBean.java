package com.calverex.smart.family.bean;

/**
 * A room name offered when a home is made, and whether the user keeps it.
 */
public class RoomCheckBean {
    public String name;
    public boolean sel;

    public RoomCheckBean(String name, boolean sel) {
        this.name = name;
        this.sel = sel;
    }
}
