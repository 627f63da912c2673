package com.calverex.smart.privatecloud.plug.api;

/** What a private cloud deployment lets the app do. */
public interface IPlugPrivateCloud {
    /** Whether the private cloud allows near unlock of Bluetooth locks. */
    boolean supportNearUnlock();
}
