/*
 * Routes clicks on the health-check main screen by the type fixed at construction: type 0 hands
 * off to the activity's handleBackPress, and any other type builds the activity's MapJumpHelper
 * from its store coordinates and name if none exists yet, then calls requestLocationPermission on
 * it.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui;

import android.view.View;

/**
 * 麦臻医健康检测主界面点击事件类
 */
public final class MaiZhenMainClickListener implements View.OnClickListener {
    public final int type;
    public final MaiZhenMainActivity activity;

    public MaiZhenMainClickListener(MaiZhenMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                activity.handleBackPress();
                break;
            default:
                if (activity.mapJumpHelper == null) {
                    activity.mapJumpHelper = new MapJumpHelper(activity, activity.storeLongitude, activity.storeLatitude, activity.storeName);
                }
                activity.mapJumpHelper.requestLocationPermission();
                break;
        }
    }
}
