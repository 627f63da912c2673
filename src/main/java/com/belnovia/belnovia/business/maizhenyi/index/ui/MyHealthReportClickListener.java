/*
 * Dispatches clicks on the health report screen by a fixed type. Type 0 finishes the activity, and
 * any other type creates the activity's MapJumpHelper from the current longitude, latitude and
 * store name if it is missing, then calls requestLocationPermission.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui;

import android.view.View;

/**
 * 我的体检报告界面监听
 */
public final class MyHealthReportClickListener implements View.OnClickListener {
    public final int type;
    public final MyHealthReportActivity activity;

    public MyHealthReportClickListener(MyHealthReportActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            default:
                // Created once and stored on the activity, so later clicks reuse the same
                // instance.
                if (activity.mapJumpHelper == null) {
                    activity.mapJumpHelper = new MapJumpHelper(activity,activity.longitude, activity.latitude, activity.storeName);
                }
                activity.mapJumpHelper.requestLocationPermission();
                break;
        }
    }
}
