package com.calverex.smart.interior.device;

/** A cache of device data handed out by the device plugin (no member of it is called here). */
public interface IThingDeviceDataCacheManager {
}
