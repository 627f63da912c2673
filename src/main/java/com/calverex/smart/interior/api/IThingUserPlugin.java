package com.calverex.smart.interior.api;

import com.calverex.smart.sdk.api.IThingUser;

/** The user plugin: the signed-in account. */
public interface IThingUserPlugin {
    IThingUser getUserInstance();
}
