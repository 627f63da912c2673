package com.calverex.smart.home.sdk.constant;

/** The kind of owner a timer question is about: a device or a device group. */
public enum TimerTypeEnum {
    DEVICE,
    GROUP
}
