package com.calverex.smart.homepage.trigger.api.enums;

/** What the home page tells the device listeners: the home's device list is ready to use. */
public enum DeviceTriggerEnum {
    DEVICES_READY
}
