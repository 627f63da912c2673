/*
 * Handles two clicks on the smart equipment screen, picked by the action code fixed at
 * construction. Action 0 shows the loading indicator and asks the view model to reload device
 * status, with the reply handed to a dispatcher bound to the activity; any other action opens the
 * smart authorization check page by its route URL through ActivityJumpProxy.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.view.View;

import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.Objects;

/**
 * Description: 智能家居点击监听
 */
public final class EquipmentActionClickListener implements View.OnClickListener {
    public final int action;
    public final MySmartEquipmentActivity activity;

    public EquipmentActionClickListener(MySmartEquipmentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MySmartEquipmentActivity activity = this.activity;
                activity.showCommonLoading();
                activity.viewModel.loadDevicesStatus(new com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher(activity, 10));
                return;
            default:
                MySmartEquipmentActivity activity2 = this.activity;
                // Fails here with NullPointerException if the listener was built with a null
                // activity, before any navigation starts.
                Objects.requireNonNull(activity2);
                ActivityJumpProxy.startActivityByUrl(activity2, "belnovia://service/smartAuthCheck", "");
                return;
        }
    }
}
