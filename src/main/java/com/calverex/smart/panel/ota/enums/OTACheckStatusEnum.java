package com.calverex.smart.panel.ota.enums;

/** What a firmware check found for a device. */
public enum OTACheckStatusEnum {
    /** Every firmware is the latest. */
    NO_NEW_VERSION,
    /** A new firmware can be installed now. */
    READY,
    /** An upgrade is queued. */
    PENDING,
    /** An upgrade is running. */
    UPDATING,
    /** The upgrade waits for the (sleeping) device to wake up. */
    WAIT_FOR_WAKING
}
