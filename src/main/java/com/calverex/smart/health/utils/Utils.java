package com.calverex.smart.health.utils;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;

/**
 * The health module's helpers: the device data the smart-home SDK holds.
 */
public class Utils {

    /** The SDK's cached homes and devices. */
    public static IThingHomeDataManager getDataInstance() {
        return ThingHomeSdk.getDataInstance();
    }
}
