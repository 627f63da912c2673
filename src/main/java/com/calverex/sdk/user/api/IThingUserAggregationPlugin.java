package com.calverex.sdk.user.api;

import com.calverex.sdk.user.model.IUser;

/** The user plugin, found by this interface's name: hands out the user core (the signed-in account). */
public interface IThingUserAggregationPlugin {

    IUser getUserCoreManager();

    IThingUserCommonManager getUserCommonManager();

    IThingUserDomainManager getUserDomainManager();
}
