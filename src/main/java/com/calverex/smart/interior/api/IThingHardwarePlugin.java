package com.calverex.smart.interior.api;

import com.calverex.smart.interior.hardware.IThingHardware;

/** The SDK's hardware plugin: the local (LAN) link to devices. */
public interface IThingHardwarePlugin {
    IThingHardware getHardwareInstance();
}
