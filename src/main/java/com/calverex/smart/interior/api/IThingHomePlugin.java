package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.api.IThingHomeMember;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;

/** The home plugin: the homes loaded so far and the calls of one home. */
public interface IThingHomePlugin {
    IThingHomeDataManager getDataInstance();

    IThingHome newHomeInstance(long homeId);

    /** The calls of one room: putting devices and groups into it and taking them out. */
    com.calverex.smart.home.sdk.api.IThingRoom newRoomInstance(long roomId);

    IThingHomeManager getHomeManagerInstance();

    /** The members of the user's homes. */
    IThingHomeMember getMemberInstance();

    /** The rooms of the loaded homes. */
    com.calverex.smart.home.sdk.api.IThingHomeRelation getRelationInstance();
}
