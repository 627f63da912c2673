package com.calverex.smart.sdk.enums;

/**
 * How a Matter device can be found for commissioning, as its setup code lists it.
 */
public enum DiscoveryCapability {
    SOFT_AP,
    BLE,
    ON_NETWORK
}
