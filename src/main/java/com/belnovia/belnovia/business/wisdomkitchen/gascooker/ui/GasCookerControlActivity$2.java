/*
 * Applies a rename event to the page. A non-empty name replaces both the title text and the
 * activity's deviceName. Null or empty names are ignored, so the title keeps its last value.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

/**
 * 更新名称
 */
class GasCookerControlActivity$2 implements Observer<String> {
    public final GasCookerControlActivity activity;

    public GasCookerControlActivity$2(GasCookerControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.activity.titleText.setText(name);
            this.activity.deviceName = name;
        }
    }
}
