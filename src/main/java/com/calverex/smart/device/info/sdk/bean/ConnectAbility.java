package com.calverex.smart.device.info.sdk.bean;

/** How a Bluetooth device can be reached: through the phone and a gateway, a gateway only, or the phone only. */
public enum ConnectAbility {
    PHONE_AND_GATEWAY,
    GATEWAY,
    PHONE,
    UNKNOWN
}
