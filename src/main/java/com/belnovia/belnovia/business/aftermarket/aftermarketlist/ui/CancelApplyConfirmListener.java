/*
 * Handles the confirm dialog shown before a return application is cancelled. Confirming shows the
 * owning fragment's loading view and asks its view model to cancel the record in bean by its
 * ro_seq. Failures go to a ServerFailureRouter built with this listener and 3, and dismissing the
 * dialog does nothing.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;

class CancelApplyConfirmListener extends ConfirmDialogListener {

    public final RefundAfterMarketFragment.ListAdapter adapter;
    public final RefundAfterMarketBean.ListBean bean;

    public CancelApplyConfirmListener(RefundAfterMarketFragment.ListAdapter adapter, RefundAfterMarketBean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }


    @Override
    public void onConfirmClick() {
        adapter.fragment.showLoading();
        adapter.fragment.viewModel.cancelReturnOrder(bean.getRoSeq(),
                new ServerFailureRouter(CancelApplyConfirmListener.this, 3));
    }

    @Override
    public void onCancelClick() {
        // do nothing.
    }
}
