package com.calverex.smart.android.ble.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/**
 * Answers a Bluetooth device that asks for the weather: dpId is the data point the device asks
 * with, city where it wants the weather for; the callback gets the weather as the device takes it.
 */
public interface ILocationWeatherAbility {
    void getWeather(String dpId, String city, IThingResultCallback<String> callback);
}
