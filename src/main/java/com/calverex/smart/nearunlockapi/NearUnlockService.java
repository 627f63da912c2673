package com.calverex.smart.nearunlockapi;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.nearunlockapi.bean.GeoFenceBean;
import com.calverex.smart.nearunlockapi.bean.MapLocationBean;
import com.calverex.smart.nearunlockapi.callback.GeoFenceEventCallBack;
import com.calverex.smart.nearunlockapi.callback.GeoFenceInfoCallBack;
import com.calverex.smart.nearunlockapi.callback.NearUnlockStatusCallBack;

/**
 * The near-unlock service as other modules look it up (by this class's name): a Bluetooth lock's
 * geofences, the phone's checks for near unlock, and the map picking a fence's place.
 */
public abstract class NearUnlockService extends MicroService {

    public abstract void addGeoFenceEventCallBack(GeoFenceEventCallBack callBack);

    public abstract void addGeofenceForBLELock(Activity activity, GeoFenceBean geoFenceBean, NearUnlockStatusCallBack callBack);

    public abstract void deleteGeofenceForBLELock(Activity activity, String entityId, NearUnlockStatusCallBack callBack);

    public abstract void changeGeofenceStatus(Activity activity, String entityId, boolean status, NearUnlockStatusCallBack callBack);

    public abstract void changeGeofenceStatus(Activity activity, String devId, String entityId, boolean status, NearUnlockStatusCallBack callBack);

    public abstract int getGeofenceRegistrationsSize();

    public abstract void isReachedGeofenceRegistrationsLimit(NearUnlockStatusCallBack callBack);

    public abstract void openMapView(Activity activity, MapLocationBean locationBean, GeoFenceInfoCallBack callBack);

    public abstract void checkSystemServices(Activity activity, NearUnlockStatusCallBack callBack);

    public abstract void checkBLELockSupported(NearUnlockStatusCallBack callBack);

    public abstract void openSystemSetting(Activity activity);

    /** Hands the service the result of the map it opened (openMapView). */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
