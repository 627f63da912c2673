/*
 * JS bridge handler that reports the cached site latitude and longitude to the web page as JSON.
 * It reads both values from shared preferences, copies them into a LocationInfoBean, sets a
 * success flag and hands the serialized bean to the bridge callback. Nothing is requested from
 * location services here.
 */
package com.belnovia.belnovia.web.jsapi;

import android.content.Context;

import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.web.bean.LocationInfoBean;

/**
 * 获取位置信息-JS方法
 *
 * 从本地缓存中获取经纬度
 *
 */
public class GetLocation extends BridgeHandler {

    private Context context;

    public GetLocation(Context context) {
        this.context = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        LocationInfoBean locationInfo = new LocationInfoBean();
        // A missing key yields the default "00.00", which the check below treats as no location.
        String lat = SharedPreferencesHelper.getInstance(context).getStringWithDefault("mingqijia_site_location_lat", "00.00");
        String lon = SharedPreferencesHelper.getInstance(context).getStringWithDefault("mingqijia_site_location_lon", "00.00");

        locationInfo.setLat(lat);
        locationInfo.setLng(lon);

        // If either coordinate is missing, success is 0. For example, lat "31.2" with lon still
        // "00.00" reports failure, and both strings are still sent.
        if (lat.equals("00.00") || lon.equals("00.00")) {
            locationInfo.setSuccess(0);
        } else {
            locationInfo.setSuccess(1);
        }

        function.onCallBack(JsonUtil.toJson(locationInfo));
    }
}
