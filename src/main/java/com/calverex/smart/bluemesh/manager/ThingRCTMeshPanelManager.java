/*
 * Exposes a React Native module, registered under the name in TAG, that lets a device panel open
 * the mesh local group screen. The device id is read once from the "devId" extra of the current
 * activity's intent and cached; jumpToMeshLocalGroup checks that the device exists, then routes to
 * "meshLocalGroup" with the device id and the panel's localId and vendorIds.
 */
package com.calverex.smart.bluemesh.manager;

import android.os.Bundle;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;
import com.calverex.smart.sdk.bean.DeviceBean;

public class ThingRCTMeshPanelManager extends ReactContextBaseJavaModule {
    private static final String TAG = "ThingRCTMeshPanelManager";

    private String mDeviceId;
    public ThingRCTMeshPanelManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Called early to cache the id; if no activity is attached yet it stays null and later
        // calls retry.
        getDeviceID();
    }

    @Override
    public String getName() {
        return TAG;
    }

    public String getDeviceID() {
        // Once an id is found it is never re-read, even if the current activity changes.
        if (mDeviceId == null) {
            if(null != getCurrentActivity())
            mDeviceId = getCurrentActivity().getIntent().getStringExtra("devId");
        }
        return mDeviceId;
    }

    @ReactMethod
    public void jumpToMeshLocalGroup(ReadableMap data, Callback successCallback, Callback errorCallback) {
        // A missing device bean, including one from a null device id, ends in errorCallback and no
        // navigation.
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(getDeviceID());
        if (deviceBean != null) {
            String localId = data.getString("localId");
            String vendorIds = data.getString("vendorIds");
            Bundle bundle = new Bundle();
            bundle.putString("devId", getDeviceID());
            bundle.putString("localId", localId);
            bundle.putString("vendorIds", vendorIds);
            UrlRouter.execute(UrlRouter.makeBuilder(getCurrentActivity(), "meshLocalGroup").putExtras(bundle));
        } else {
            errorCallback.invoke(TRCTCommonUtil.toErrorResult("devicebean is not exist"));
        }
    }
}
