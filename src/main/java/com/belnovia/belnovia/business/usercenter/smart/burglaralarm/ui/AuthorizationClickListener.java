package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.app.Activity;
import android.view.View;

/**
 * Description: 点击监听
 */
public final class AuthorizationClickListener implements View.OnClickListener {
    /**
     * 0 shows loading and looks up the device by authorization code. Any other value closes the
     * activity.
     */
    public final int action;
    public final SmartBurglarAlarmAuthorizationActivity activity;

    public AuthorizationClickListener(SmartBurglarAlarmAuthorizationActivity smartBurglarAlarmAuthorizationActivity, int i) {
        this.action = i;
        this.activity = smartBurglarAlarmAuthorizationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SmartBurglarAlarmAuthorizationActivity activity = this.activity;
                int i = SmartBurglarAlarmAuthorizationActivity.defaultFlag;
                activity.showCommonLoading();
                // authorizationCode is read at click time, so the value current at the click is
                // the one sent.
                activity.viewModel.loadDeviceInfo(activity.authorizationCode, new com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher(activity, 11));
                return;
            default:
                Activity activity2 = this.activity;
                int i2 = SmartBurglarAlarmAuthorizationActivity.defaultFlag;
                activity2.finish();
                return;
        }
    }
}
