/*
 * Holds an int distance and two boolean flags, each with a getter and setter passing values
 * through unchanged; a new instance reads 0, false, false.
 */
package com.quaretor.hk.member.sdk.model;

public class EndTrtcBean {

    private int endTimeDistance;
    private boolean timeOut;
    private boolean canQuitRoom;

    public int getEndTimeDistance() {
        return endTimeDistance;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public boolean isCanQuitRoom() {
        return canQuitRoom;
    }

    public void setEndTimeDistance(int endTimeDistance) {
        this.endTimeDistance = endTimeDistance;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public void setCanQuitRoom(boolean canQuitRoom) {
        this.canQuitRoom = canQuitRoom;
    }
}
