/*
 * Permission callback used by GetLocationPermission; it takes no action on either grant or denial.
 */
package com.belnovia.belnovia.web.jsapi;

import com.aldetec.hanwei.common.permission.PermissionUtil;

class LocationPermissionListener implements PermissionUtil.IPermissionListener {
    @Override
    public final void onGranted() {
    }

    @Override
    public final void onDenied() {
    }
}
