package com.calverex.sdk.device.enums;

/**
 * How a firmware upgrade is delivered: NORMAL the device takes the firmware itself, PID the
 * upgrade goes by product (the device reports no progress of its own).
 */
public enum UpgradeModeEnum {
    NORMAL,
    PID
}
