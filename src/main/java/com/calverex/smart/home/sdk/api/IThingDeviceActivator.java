package com.calverex.smart.home.sdk.api;

/** The SDK's activator of devices, as the device activator plugin hands it out. */
public interface IThingDeviceActivator extends com.calverex.smart.sdk.api.IThingDeviceActivator {
}
