/*
 * JS bridge handler that asks for fine location permission when it is not yet held. The outcome
 * goes to LocationPermissionListener.
 */
package com.belnovia.belnovia.web.jsapi;

import android.Manifest;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

public class GetLocationPermission extends BridgeHandler {

    private BaseActivity baseActivity;

    public GetLocationPermission(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        String[] needPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // When the permission is already granted nothing happens. Neither path calls the JS
        // callback, so the page gets no reply from this handler.
        if (!PermissionUtil.checkPermissions(baseActivity, needPermissions)) {

            PermissionUtil.requestEachPermissions(baseActivity, new LocationPermissionListener(), needPermissions);
        }

    }
}
