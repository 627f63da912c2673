package com.calverex.smart.android.device.enums;

/** Whom a timer belongs to: one device or a device group. */
public enum TimerDeviceTypeEnum {
    DEVICE,
    GROUP
}
