/*
 * Sends one device's longitude and latitude as a session-required "thing.m.device.track.add"
 * version 1.0 request, through the inherited asyncRequest.
 * BeaconTriggerHandlerManager.reportLocation calls it with coordinates already turned into
 * strings.
 */
package com.calverex.smart.rnplugin.trctpublicblebeaconmanager.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

public class BeaconBusiness extends Business {
    private static final String THING_M_DEVICE_TRACK_ADD = "thing.m.device.track.add";

    public void addDeviceTrackAdd(String devId, String lon, String lat) {
        ThingApiParams thingApiParams = new ThingApiParams(THING_M_DEVICE_TRACK_ADD, "1.0");
        thingApiParams.setSessionRequire(true);
        thingApiParams.putPostData("devId", devId);
        thingApiParams.putPostData("lon", lon);
        thingApiParams.putPostData("lat", lat);
        asyncRequest(thingApiParams);
    }
}
