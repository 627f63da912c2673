package com.calverex.smart.sdk.enums;

/** How a Matter device joins: over Wi-Fi, over Thread, or already on the network. */
public enum MatterDeviceTypeEnum {
    WIFI,
    THREAD,
    ON_NETWORK
}
