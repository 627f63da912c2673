package com.calverex.smart.sdk.enums;

/** Whether a device found on the local network is paired (active) or still waits to be paired. */
public enum DeviceActiveEnum {
    ACTIVE,
    INACTIVE
}
