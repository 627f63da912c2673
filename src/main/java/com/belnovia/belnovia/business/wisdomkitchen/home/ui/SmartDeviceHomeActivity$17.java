/*
 * Reports the outcome of a command sent through the SDK as a toast. A failure shows the returned
 * error message, and a success shows a fixed text.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.calverex.smart.sdk.api.IResultCallback;

class SmartDeviceHomeActivity$17 implements IResultCallback {
    public final SmartDeviceHomeActivity activity;

    SmartDeviceHomeActivity$17(final SmartDeviceHomeActivity smartDeviceHomeActivity) {
        this.activity = smartDeviceHomeActivity;
    }

    @Override
    public void onError(final String s, final String s2) {
        this.activity.showToast(s2);
    }

    @Override
    public void onSuccess() {
        this.activity.showToast("执行指令上报成功");
    }
}
