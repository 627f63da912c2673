/*
 * Confirm-dialog listener whose confirm click only sets SmartBurglarAlarmInfoActivity's confirmed
 * flag to true; the cancel click is not overridden here.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class SmartBurglarAlarmInfoConfirmListener extends ConfirmDialogListener {
    private final SmartBurglarAlarmInfoActivity activity;

    SmartBurglarAlarmInfoConfirmListener(SmartBurglarAlarmInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        activity.confirmed = true;
    }
}
