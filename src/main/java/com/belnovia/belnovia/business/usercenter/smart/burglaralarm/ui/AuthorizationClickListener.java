/*
 * Handles the two buttons of the burglar alarm authorization screen, chosen by the action code
 * fixed at construction. Action 0 shows the loading indicator and asks the view model to load
 * device info for the activity's authorization code, with the reply handed to a dispatcher bound
 * to the activity; every other action closes the screen.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.view.View;

/**
 * Description: 点击监听
 */
public final class AuthorizationClickListener implements View.OnClickListener {
    public final int action;
    public final SmartBurglarAlarmAuthorizationActivity activity;

    public AuthorizationClickListener(SmartBurglarAlarmAuthorizationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SmartBurglarAlarmAuthorizationActivity activity = this.activity;
                activity.showCommonLoading();
                activity.viewModel.loadDeviceInfo(activity.authorizationCode, new com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher(activity, 11));
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
