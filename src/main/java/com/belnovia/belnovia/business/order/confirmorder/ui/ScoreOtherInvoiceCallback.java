/*
 * Applies the invoice dialog's result to OrderConfirmScoreOtherView and shows server failures as a
 * toast. It stores the invoice and the disabled flag, then updates the description with 2 when
 * disabled, or with 3 for an enabled invoice of non-zero type. An enabled type 0 invoice is stored
 * without an update.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.CommonToast;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;

/**
 * 积分商品发票选择结果回调
 */
public final class ScoreOtherInvoiceCallback implements OrderConfirmInvoiceDialog.OnClickListener, BaseViewModel.IServerFailureObserver {

    public final OrderConfirmScoreOtherView scoreView;

    public ScoreOtherInvoiceCallback(OrderConfirmScoreOtherView scoreView) {
        this.scoreView = scoreView;
    }

    @Override
    public void onConfirm(boolean invoiceDisabled, OrderInvoiceBean orderInvoice) {
        scoreView.invoice = orderInvoice;
        scoreView.invoiceDisabled = invoiceDisabled;
        if (invoiceDisabled) {
            scoreView.updateInvoiceDesc(2);
        } else if (orderInvoice.getInvoiceType() != 0) {
            scoreView.updateInvoiceDesc(3);
        }
    }

    @Override
    public void onFailure2(Throwable e, int errorCode, String errorMsg) {
        CommonToast toast = new CommonToast(scoreView.activity);
        toast.textView.setText(errorMsg);
        toast.setMessage(null);
        toast.show();
    }
}
