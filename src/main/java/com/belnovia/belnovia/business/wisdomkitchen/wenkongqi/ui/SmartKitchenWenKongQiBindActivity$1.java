/*
 * Handles the next-step button: it stops the activity's broadcast timer if one is running and
 * clears the reference, so later null checks see no timer, then closes the activity.
 */
package com.belnovia.belnovia.business.wisdomkitchen.wenkongqi.ui;

import android.view.View;

import java.util.Timer;

class SmartKitchenWenKongQiBindActivity$1 implements View.OnClickListener {
    public final SmartKitchenWenKongQiBindActivity activity;

    @Override
    public final void onClick(View view) {
        Timer timer = activity.timer;
        if (timer != null) {
            timer.cancel();
            activity.timer = null;
        }
        activity.finish();
    }

    public SmartKitchenWenKongQiBindActivity$1(SmartKitchenWenKongQiBindActivity smartKitchenWenKongQiBindActivity) {
        activity = smartKitchenWenKongQiBindActivity;
    }
}
