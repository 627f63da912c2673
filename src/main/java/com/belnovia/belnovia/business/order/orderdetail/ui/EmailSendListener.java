/*
 * Sends an order invoice to an email address and reports request failures. onSend builds a
 * DeliveryInvoiceForm from the activity's invoiceBean sequence and the given email, then hands it
 * to the activity's view model. onFailure2 is the failure observer for that request and shows the
 * server message as a toast.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.order.orderdetail.api.DeliveryInvoiceForm;

public final class EmailSendListener implements EmailSendDialog.OnClickSendListener, BaseViewModel.IServerFailureObserver {
    public final OrderInvoiceDetailActivity activity;

    public EmailSendListener(OrderInvoiceDetailActivity orderInvoiceDetailActivity) {
        this.activity = orderInvoiceDetailActivity;
    }

    @Override
    public final void onSend(String email) {
        OrderInvoiceDetailActivity orderInvoiceDetailActivity = this.activity;
        String oimSeq = orderInvoiceDetailActivity.invoiceBean.getOimSeq();
        DeliveryInvoiceForm deliveryInvoiceForm = new DeliveryInvoiceForm();
        deliveryInvoiceForm.setOimSeq(oimSeq);
        deliveryInvoiceForm.setInvoiceEmail(email);
        deliveryInvoiceForm.setInvoicePhoneNum("");
        // A new listener bound to the same activity is passed as the failure observer, so a failed
        // request ends in onFailure2 below.
        orderInvoiceDetailActivity.viewModel.deliveryInvoice(deliveryInvoiceForm, new EmailSendListener(orderInvoiceDetailActivity));
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        OrderInvoiceDetailActivity orderInvoiceDetailActivity = this.activity;
        orderInvoiceDetailActivity.showToast(message);
    }
}
