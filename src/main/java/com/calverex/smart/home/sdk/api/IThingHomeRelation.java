package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.RoomBean;

/** The rooms a loaded home holds, as the SDK keeps them for the home page. */
public interface IThingHomeRelation {
    /** Puts the room into the home (in place of the one with its id, else at the end). */
    void addRoomToHome(long homeId, RoomBean room);
}
