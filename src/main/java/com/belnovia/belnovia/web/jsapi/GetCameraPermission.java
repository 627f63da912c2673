/*
 * Requests the camera permission when the page calls, unless it is already held. Neither outcome
 * is reported, since both listener methods are empty and function is never called.
 */
package com.belnovia.belnovia.web.jsapi;

import android.Manifest;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

public class GetCameraPermission extends BridgeHandler {
   private BaseActivity baseActivity;

   public GetCameraPermission(BaseActivity baseActivity) {
      this.baseActivity = baseActivity;
   }

   @Override
   public void handler(String data, CallBackFunction function) {
      String[] permission = {Manifest.permission.CAMERA};
      // If the permission is already granted, nothing happens at all.
      if (!PermissionUtil.checkPermissions(baseActivity, permission)) {
         PermissionUtil.requestEachPermissions(baseActivity, new PermissionUtil.IPermissionListener() {

            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }
         },permission);
      }
   }
}
