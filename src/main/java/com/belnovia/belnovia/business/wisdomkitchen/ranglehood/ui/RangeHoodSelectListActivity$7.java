/*
 * Permission listener that calls onLocationPermissionGranted on the stored range hood activity
 * when access is granted, and ignores a denial.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.permission.PermissionUtil;

class RangeHoodSelectListActivity$7 implements PermissionUtil.IPermissionListener {
    public final RangeHoodSelectListActivity val$activity;

    @Override
    public final void onDenied() {
    }

    public RangeHoodSelectListActivity$7(RangeHoodSelectListActivity rangeHoodSelectListActivity) {
        this.val$activity = rangeHoodSelectListActivity;
    }

    @Override
    public final void onGranted() {
        this.val$activity.onLocationPermissionGranted();
    }
}
