package com.calverex.sdk.ble.core.protocol.entity;

/** What a Bluetooth device says it supports, read from the flag bits of its scan record. */
public final class SupportType {
    /** Bit 4 of the flag: the device can also join the network by Ethernet cable. */
    private static final int FLAG_ETHERNET = 1 << 4;

    private SupportType() {
    }

    public static boolean isSupportEthernet(int flag) {
        return (flag & FLAG_ETHERNET) != 0;
    }
}
