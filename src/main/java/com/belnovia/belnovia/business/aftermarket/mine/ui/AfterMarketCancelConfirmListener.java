/*
 * Handles the confirm dialog for cancelling an after-sales request: confirming shows the
 * activity's loading indicator and asks its view model to cancel roSeq, reporting through
 * AfterMarketDetailCallback built with 0, while cancelling does nothing.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

/**
 * Description : 取消申请确认弹窗的Listener
 */
class AfterMarketCancelConfirmListener extends ConfirmDialogListener {

    public final AfterMarketDetailActivity activity;

    public AfterMarketCancelConfirmListener(AfterMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        activity.showCommonLoading();
        activity.viewModel.cancelAfterMarket(activity.roSeq,
                new AfterMarketDetailCallback(activity, 0));
    }

    @Override
    public void onCancelClick() {

    }
}
