package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.api.IThingHomeManager;

/** The home SDK as the family service reaches it. */
public interface IHomeProxy {
    IThingHomeManager getHomeManager();

    /** The calls of the home gid (the current home's handle when gid is the current home). */
    com.calverex.smart.home.sdk.api.IThingHome getThingHome(long gid);

    /** The homes the SDK has loaded, with their rooms and devices. */
    com.calverex.smart.home.sdk.api.IThingHomeDataManager getHomeCacheDataInstance();

    /** The user's role in the home (2 owner, 1 administrator, 0 member, -1 custom), as its detail holds it. */
    int getHomeRole(long homeId);

    /** Whether the user is the home's owner or an administrator of it. */
    boolean isHomeAdmin(long homeId);
}
