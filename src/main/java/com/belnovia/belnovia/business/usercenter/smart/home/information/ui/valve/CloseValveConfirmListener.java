package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.business.usercenter.smart.home.information.viewmodel.SmartInformationViewModel;

import io.reactivex.disposables.Disposable;

/**
 * 关闭电磁阀确认事件
 */
class CloseValveConfirmListener extends ConfirmDialogListener {
    public final SmartCloseValveActivity activity;

    public CloseValveConfirmListener(SmartCloseValveActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onConfirmClick() {
        SmartCloseValveActivity activity2 = this.activity;
        // 停止轮询
        SmartInformationViewModel viewModel = activity2.viewModel;
        // Polling is stopped and its reference cleared before the close command is sent. Dispose
        // is skipped when the reference is null or already disposed.
        Disposable pollingDisposable = viewModel.pollingDisposable;
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            viewModel.pollingDisposable.dispose();
            viewModel.pollingDisposable = null;
        }
        activity2.showCommonLoading();
        // Set to 2 before sending, so updateValveStatus shows "关闭中" while the device still reports
        // status 0.
        activity2.valveActionState = 2;
        activity2.viewModel.sendValveCommand(activity2.deviceId, new ValveFailureObserver(this));
    }

    @Override
    public void onCancelClick() {
    }
}
