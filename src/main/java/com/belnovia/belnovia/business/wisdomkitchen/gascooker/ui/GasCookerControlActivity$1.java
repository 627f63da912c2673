/*
 * Closes the activity whenever a delete-device event arrives. The event's string value is not
 * read, so any posted id finishes the page.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import androidx.lifecycle.Observer;

/**
 * 删除设备后关闭页面
 */
class GasCookerControlActivity$1 implements Observer<String> {
    public final GasCookerControlActivity activity;

    public GasCookerControlActivity$1(GasCookerControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(String deviceId) {
        this.activity.finish();
    }
}
