package com.calverex.smart.sdk.enums;

/** The Wi-Fi pairing modes: EZ (the phone broadcasts the Wi-Fi), AP (the phone joins the device's hotspot), 4G gateway. */
public enum ActivatorModelEnum {
    THING_EZ,
    THING_AP,
    THING_4G_GATEWAY
}
