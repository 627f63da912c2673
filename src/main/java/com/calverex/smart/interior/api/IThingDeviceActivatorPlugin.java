package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.api.IThingDeviceActivator;

/** The SDK's device activator plugin. */
public interface IThingDeviceActivatorPlugin {
    IThingDeviceActivator getActivatorInstance();
}
