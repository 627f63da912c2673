package com.calverex.smart.nearunlock.manager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.nearunlock.business.NearUnlockBusiness;
import com.calverex.smart.nearunlock.util.LockGeoFenceUtil;
import com.calverex.smart.nearunlock.util.SettingValues;
import com.calverex.smart.nearunlockapi.bean.GeoFenceBean;
import com.calverex.smart.nearunlockapi.callback.NearUnlockStatusCallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Bluetooth locks' geofences, by entity id. An open fence is watched through the platform's
 * proximity alert (LocationManager); crossing it sends ACTION_GEOFENCE with the fence's request
 * id, device and entity. Fences are kept in memory for the app's run.
 */
public class NearGeoFenceOperateManager {
    private static final String TAG = "NearGeoFenceOperateManager";
    public static final String ACTION_GEOFENCE = "com.calverex.smart.nearunlock.GEOFENCE";
    /** The platform watches at most 100 fences per app. */
    private static final int GEOFENCE_LIMIT = 100;
    private static volatile NearGeoFenceOperateManager sInstance;

    private final Map<String, GeoFenceBean> mFences = new ConcurrentHashMap<>();
    private final NearUnlockBusiness mBusiness = new NearUnlockBusiness();

    public static NearGeoFenceOperateManager getGeoFenceOperateInstance() {
        if (sInstance == null) {
            synchronized (NearGeoFenceOperateManager.class) {
                if (sInstance == null) {
                    sInstance = new NearGeoFenceOperateManager();
                }
            }
        }
        return sInstance;
    }

    public int getGeofenceRegistrationsSize() {
        return mFences.size();
    }

    public boolean isReachedGeofenceRegistrationsLimit() {
        return mFences.size() >= GEOFENCE_LIMIT;
    }

    /** The current home's place for the map (lat, lng, address); null without a home. */
    public Bundle getCurHomeLocation() {
        HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(FamilyManagerUtils.getCurrentHomeId());
        if (home == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", home.getLat());
        bundle.putDouble("lng", home.getLon());
        bundle.putString("address", home.getGeoName());
        return bundle;
    }

    /** Keeps the lock's settings and fence, and watches the fence when its status is on. */
    public void addGeoFenceInfo(Activity activity, GeoFenceBean bean, NearUnlockStatusCallBack callBack) {
        if (bean == null || bean.getGeofenceInfo() == null || bean.getGeofenceInfo().getCenter() == null
                || TextUtils.isEmpty(bean.getGeofenceInfo().getEntityId())) {
            fail(callBack, 1005, "INVALID_PARAM");
            return;
        }
        String entityId = bean.getGeofenceInfo().getEntityId();
        if (!mFences.containsKey(entityId) && isReachedGeofenceRegistrationsLimit()) {
            fail(callBack, 1004, "GEOFENCE_REACH_LIMIT");
            return;
        }
        if (bean.isStatus() && !watch(bean, true)) {
            fail(callBack, 1003, "LOCATION_PERMISSION_ERROR");
            return;
        }
        if (!bean.isStatus() && mFences.containsKey(entityId)) {
            watch(bean, false);
        }
        SettingValues values = SettingValues.newInstance(bean.getDevId());
        values.setRssi(bean.getRssi());
        values.setActiveTime(bean.getActiveTime());
        values.setOpenGeoFence(bean.isStatus());
        mFences.put(entityId, bean);
        L.i(TAG, "addGeoFenceInfo: " + bean);
        if (callBack != null) {
            callBack.onSuc(true);
        }
    }

    public void deleteGeoFenceByEntityId(String entityId, NearUnlockStatusCallBack callBack) {
        GeoFenceBean bean = entityId == null ? null : mFences.remove(entityId);
        if (bean != null) {
            watch(bean, false);
            SettingValues.newInstance(bean.getDevId()).setOpenGeoFence(false);
            LockGeoFenceUtil.clearDevNearUnlockInfo(bean.getDevId());
        }
        if (callBack != null) {
            callBack.onSuc(true);
        }
    }

    /**
     * Switches the lock's fence in the cloud, then starts or stops watching it. An empty devId is
     * taken from the fence kept under entityId.
     */
    public void changeGeofenceStatus(String devId, String entityId, final boolean status, final NearUnlockStatusCallBack callBack) {
        final GeoFenceBean bean = entityId == null ? null : mFences.get(entityId);
        final String id = TextUtils.isEmpty(devId) && bean != null ? bean.getDevId() : devId;
        mBusiness.changeGeoFenceSwitch(id, status, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                fail(callBack, -1, bizResponse == null ? null : bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                SettingValues.newInstance(id).setOpenGeoFence(status);
                if (bean != null) {
                    bean.setStatus(status);
                    if (!watch(bean, status)) {
                        fail(callBack, 1003, "LOCATION_PERMISSION_ERROR");
                        return;
                    }
                }
                if (callBack != null) {
                    callBack.onSuc(true);
                }
            }
        });
    }

    /** Starts or stops the proximity alert of a fence; false when location may not be used. */
    private boolean watch(GeoFenceBean bean, boolean start) {
        Context context = MicroContext.getApplication();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        GeoFenceBean.GeofenceInfoBean info = bean.getGeofenceInfo();
        Intent intent = new Intent(ACTION_GEOFENCE).setPackage(context.getPackageName())
                .putExtra("requestId", LockGeoFenceUtil.getRequestId(LockGeoFenceUtil.TYPE_VALUE_BLE_LOCK, 0, bean.getDevId(), bean.getModule(), info.getEntityId()))
                .putExtra("devId", bean.getDevId())
                .putExtra("entityId", info.getEntityId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, info.getEntityId().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        try {
            if (start) {
                locationManager.addProximityAlert(info.getCenter().getLatitude(), info.getCenter().getLongitude(),
                        (float) info.getRadius(), -1, pendingIntent);
            } else {
                locationManager.removeProximityAlert(pendingIntent);
            }
            return true;
        } catch (SecurityException e) {
            L.e(TAG, "proximity alert: " + e.getMessage());
            return false;
        }
    }

    private static void fail(NearUnlockStatusCallBack callBack, int code, String msg) {
        if (callBack != null) {
            callBack.onFail(code, msg);
        }
    }
}
