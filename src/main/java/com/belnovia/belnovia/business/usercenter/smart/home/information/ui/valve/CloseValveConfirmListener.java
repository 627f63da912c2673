/*
 * Runs when the user confirms closing the valve. It stops the view model's status polling, shows
 * loading, marks the activity as closing and sends the valve command with a ValveFailureObserver
 * built on this listener. Cancel does nothing.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.business.usercenter.smart.home.information.viewmodel.SmartInformationViewModel;

import io.reactivex.disposables.Disposable;

/**
 * 关闭电磁阀确认事件
 */
class CloseValveConfirmListener extends ConfirmDialogListener {
    public final SmartCloseValveActivity activity;

    public CloseValveConfirmListener(SmartCloseValveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        // 停止轮询
        SmartInformationViewModel viewModel = activity.viewModel;
        Disposable pollingDisposable = viewModel.pollingDisposable;
        // The null check covers polling that was never started. Setting the field to null
        // afterward lets a later confirm skip disposal.
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            viewModel.pollingDisposable.dispose();
            viewModel.pollingDisposable = null;
        }
        activity.showCommonLoading();
        // State 2 makes updateValveStatus show the closing label while the device still reports
        // valve status 0.
        activity.valveActionState = 2;
        activity.viewModel.sendValveCommand(activity.deviceId, new ValveFailureObserver(this));
    }

    @Override
    public void onCancelClick() {
    }
}
