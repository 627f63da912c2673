package com.calverex.reactnativesweeper.bean;

/** The rooms' cleaning order on a map as JS reads it, with the map state (6). */
public class MapRoomOrderBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
