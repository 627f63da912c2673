/*
 * JS bridge handler that asks for external storage read permission when it is not yet held. The
 * outcome goes to StoragePermissionListener.
 */
package com.belnovia.belnovia.web.jsapi;

import android.Manifest;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

public class GetStoragePermission extends BridgeHandler {

    private BaseActivity baseActivity;

    public GetStoragePermission(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        String[] needPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // When the permission is already granted nothing happens. Neither path calls the JS
        // callback, so the page gets no reply from this handler.
        if (!PermissionUtil.checkPermissions(baseActivity, needPermissions)) {

            PermissionUtil.requestEachPermissions(baseActivity, new StoragePermissionListener(), needPermissions);
        }
    }
}
