package com.calverex.sdk.os;

import com.calverex.smart.home.sdk.ThingPairingSdk;
import com.calverex.smart.sdk.api.IThingDeviceActivator;

/** The pairing side of the SDK: multi-mode, Bluetooth and batch pairing. */
public class ThingOSActivator {

    public static IThingDeviceActivator activator() {
        return ThingPairingSdk.getDeviceActivator();
    }

    /** The same pairing side, as the QR-code pages ask for it (token refresh and release). */
    public static IThingDeviceActivator deviceActivator() {
        return ThingPairingSdk.getDeviceActivator();
    }
}
