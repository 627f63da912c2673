/*
 * Requests weather for a device's location: one call builds version "3.0" parameters around devId,
 * adds codes, lat and lon, and delivers the raw String response to the listener.
 */
package com.calverex.smart.messagepush.atop;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

import kotlin.collections.a_2;

public class WeatherAtop extends Business {

    public static final String API_GET_CURRENT_LOCATION_WEATHER = "thing.m.public.weather.get";

    public void getCurrentLocationWeathers(String devId, String codes, double lat,double lon, ResultListener<String> resultListener) {
        ThingApiParams apiParam = a_2.g(API_GET_CURRENT_LOCATION_WEATHER, "3.0",
                true, "devId", devId);
        apiParam.putPostData("codes", codes);
        // lat and lon are sent as doubles with no range check here.
        apiParam.putPostData("lat", lat);
        apiParam.putPostData("lon", lon);

        asyncRequest(apiParam, String.class, resultListener);
    }

}
