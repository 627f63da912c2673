package com.calverex.smart.android.ble.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/**
 * Lets a Bluetooth device (a watch, a bracelet) ask the app for the weather where the phone is:
 * the app looks it up and answers through the callback.
 */
public interface IGetCustomLocationWeather {
    void getLocationWeather(String lat, String lon, IThingResultCallback<String> callback);
}
