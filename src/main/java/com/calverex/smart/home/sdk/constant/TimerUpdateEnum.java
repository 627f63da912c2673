package com.calverex.smart.home.sdk.constant;

/** What a status update does to timers: switch them on or off, or delete them. */
public enum TimerUpdateEnum {
    OPEN,
    CLOSE,
    DELETE
}
