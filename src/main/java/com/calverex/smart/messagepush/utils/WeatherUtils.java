/*
 * Obtains a location and uses it to request weather. getLocationData takes the LocationService's
 * stored location, or asks for a one-shot fix if that is absent or not positive on both axes, then
 * wraps the coordinates in a fresh WeatherModel for its callback. getCurrentLocationWeather chains
 * this into a WeatherAtop request and forwards the string result or an error. hasPermission checks
 * both location permissions and, when granted, also calls startLocation, which runs the same
 * lookup but routes a one-shot fix through LocationResultAdapter to applyLocation.
 */
package com.calverex.smart.messagepush.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.messagepush.atop.WeatherAtop;
import com.calverex.stencil.bean.location.LocationBean;
import com.calverex.stencil.location.LocationService;

public class WeatherUtils {

    private static final String TAG = "WeatherUtils";

    public interface LocationCallback {
        void run(WeatherModel weatherModel);
    }

    /**
     * Holds one location snapshot; time is the wall-clock millis when setWeatherModel built it,
     * not when the fix was taken.
     */
    public static class WeatherModel {
        public double lat;
        public double lon;
        public long time;
    }


    public WeatherUtils() {
        L.i(TAG, "init");
    }

    private void updateLocation(double lon, double lat) {
        L.i(TAG, "getLocationImmediate lat: " + lat + ", lon:" + lon);
        setWeatherModel(lon, lat);
    }

    /**
     * Entry point used by {@link LocationResultAdapter} to deliver an immediate location result.
     */
    public static void applyLocation(WeatherUtils utils, double lon, double lat) {
        utils.updateLocation(lon, lat);
    }

    /**
     * Builds a new model on every call; nothing is kept on the instance.
     */
    private WeatherModel setWeatherModel(double lon, double lat) {
        L.i(TAG, "setWeatherModel lon:" + lon + ", lat:" + lat);
        WeatherModel weatherModel = new WeatherModel();
        weatherModel.lat = lat;
        weatherModel.lon = lon;
        weatherModel.time = System.currentTimeMillis();
        return weatherModel;
    }

    private void startLocation() {
        L.i(TAG, "startLocation");
        LocationService locationService = (LocationService) MicroContext.getServiceManager().findServiceByInterface(LocationService.class.getName());
        if (locationService == null) {
            L.e(TAG, "locationService is null");
            return;
        }
        LocationBean locationBean = locationService.getLocation();
        // A stored coordinate at or below zero counts as missing, so points west of the prime
        // meridian or south of the equator always fall through to getLocationImmediate.
        if (locationBean != null && locationBean.getLon() > 0 && locationBean.getLat() > 0) {
            L.i(TAG, "getLocation() lon:" + locationBean.getLon() + ", lat:" + locationBean.getLat());
            setWeatherModel(locationBean.getLon(), locationBean.getLat());
        } else {
            // Kind 0 makes the adapter cast this back to WeatherUtils and call applyLocation with
            // the delivered coordinates.
            locationService.getLocationImmediate(new com.calverex.smart.messagepush.utils.LocationResultAdapter(this, 0));
        }
    }


    /**
     * 获取天气
     */
    public void getCurrentLocationWeather(
            String dpId,
            String city,
            IThingResultCallback<String> callback) {
        L.i(TAG, "getCurrentLocationWeather code:" + city);

        // No weather request is made until a location arrives; if LocationService is missing,
        // getLocationData returns without running this lambda and callback is never invoked.
        getLocationData((model) -> {
            WeatherAtop weatherAtop = new WeatherAtop();
            weatherAtop.getCurrentLocationWeathers(
                    dpId,
                    city,
                    model.lat, model.lon,
                    new Business.ResultListener<String>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, String result, String error) {
                            L.e(TAG, "weatherAtop: " + result + ", bizResponse:" + JSON.toJSONString(bizResponse));
                            if (callback != null) {
                                // The caller gets no details on failure: both onError arguments
                                // are null.
                                callback.onError(null, null);
                            }
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, String result, String error) {
                            L.i(TAG, "weatherAtop: " + result);
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
        });

    }

    public void getLocationData(LocationCallback callback) {
        L.i(TAG, "getLocationData");
        LocationService locationService = (LocationService) MicroContext.getServiceManager().findServiceByInterface(LocationService.class.getName());
        if (locationService == null) {
            L.e(TAG, "locationService is null");
            return;
        }
        L.i(TAG, "LocationService");
        LocationBean locationBean = locationService.getLocation();
        if (locationBean != null && locationBean.getLon() > 0 && locationBean.getLat() > 0) {
            L.i(TAG, "getLocation()");

            if (callback != null) {
                callback.run(setWeatherModel(locationBean.getLon(), locationBean.getLat()));
            }
        } else {
            // The lambda captures callback, so the same null check applies when the one-shot fix
            // is delivered later.
            locationService.getLocationImmediate((lon, lat) -> {
                if (callback != null) {
                    callback.run(setWeatherModel(lon, lat));
                }
            });
        }
    }

    public boolean hasPermission() {
        int locationPermission = ContextCompat.checkSelfPermission(MicroContext.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);
        int loactionCoarsePermission = ContextCompat.checkSelfPermission(MicroContext.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locationPermission == PackageManager.PERMISSION_DENIED || loactionCoarsePermission == PackageManager.PERMISSION_DENIED) {
            L.e(TAG, "is not location permission");

            return false;
        } else {
            L.i(TAG, "location permission is ok");

            // Reaching here has a side effect: a granted check also starts a location lookup, so
            // this is not a pure query.
            startLocation();
            return true;
        }
    }
}
