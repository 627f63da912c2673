/*
 * Confirm-dialog listener for SmartBurglarAlarmSettingActivity. Confirming shows the loading
 * indicator and asks the activity's view model to unbind deviceNo with a MultiCallbackDispatcher
 * callback; cancelling does nothing.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class SmartBurglarAlarmSettingConfirmListener extends ConfirmDialogListener {
    private final SmartBurglarAlarmSettingActivity activity;

    SmartBurglarAlarmSettingConfirmListener(SmartBurglarAlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        String deviceNo = activity.deviceNo;
        // Shown before the request starts; the activity's unbindResult observer hides it when a
        // result arrives.
        activity.showCommonLoading();
        activity.viewModel.unbindDevice(deviceNo, new com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher(activity, 12));
    }

    @Override
    public void onCancelClick() {}
}
