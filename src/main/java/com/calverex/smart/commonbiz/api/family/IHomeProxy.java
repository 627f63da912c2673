package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.api.IThingHomeManager;

/** The home SDK as the family service reaches it. */
public interface IHomeProxy {
    IThingHomeManager getHomeManager();
}
