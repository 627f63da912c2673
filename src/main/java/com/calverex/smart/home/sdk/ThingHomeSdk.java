package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IThingDevice;

/** Entry to homes and devices: the data loaded so far, a home's calls and a device's calls. */
public class ThingHomeSdk extends ThingSdk {
    private static final ThingHomeDataCache DATA = new ThingHomeDataCache();

    public static IThingHomeDataManager getDataInstance() {
        return DATA;
    }

    public static IThingHome newHomeInstance(long homeId) {
        return new ThingHome(homeId, DATA);
    }

    public static IThingDevice newDeviceInstance(String devId) {
        return new ThingDevice(devId, DATA);
    }
}
