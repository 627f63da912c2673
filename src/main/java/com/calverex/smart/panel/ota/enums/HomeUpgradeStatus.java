package com.calverex.smart.panel.ota.enums;

/** The firmware state of a home's devices: not known yet, some device has a new version, or all are latest. */
public enum HomeUpgradeStatus {
    NOT_READY,
    NEW_VERSION,
    ALREADY_LATEST
}
