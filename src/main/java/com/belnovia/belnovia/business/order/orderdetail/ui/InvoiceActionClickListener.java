/*
 * Handles two invoice actions on the invoice detail screen, chosen by the type given at
 * construction. Type 0 opens either an email dialog or a logistics dialog, filled from the
 * activity's invoiceBean. Every other type routes to the invoice viewer with the PDF and image
 * URLs.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Objects;

public final class InvoiceActionClickListener implements View.OnClickListener {
    public final int type;

    public InvoiceActionClickListener(OrderInvoiceDetailActivity orderInvoiceDetailActivity, int type) {
        this.type = type;
        this.activity = orderInvoiceDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        if (type == 0) {
            OrderInvoiceDetailActivity orderInvoiceDetailActivity = this.activity;
            // Invoice type 1 goes by email: the dialog is prefilled with the stored address and
            // its send action goes through EmailSendListener. Other invoice types show the express
            // number instead.
            if (orderInvoiceDetailActivity.invoiceBean.getInvoiceType() == 1) {
                EmailSendDialog emailSendDialog = new EmailSendDialog();
                emailSendDialog.email = orderInvoiceDetailActivity.invoiceBean.getInvoiceEmail();
                emailSendDialog.sendListener = new EmailSendListener(orderInvoiceDetailActivity);
                emailSendDialog.show(orderInvoiceDetailActivity.getSupportFragmentManager(), "email_dialog");
                return;
            }
            InvoiceLogisticsDialog invoiceLogisticsDialog = new InvoiceLogisticsDialog();
            invoiceLogisticsDialog.logisticsNumber = orderInvoiceDetailActivity.invoiceBean.getExpressNo();
            invoiceLogisticsDialog.show(orderInvoiceDetailActivity.getSupportFragmentManager(), "logistics_dialog");
        } else {
            OrderInvoiceDetailActivity orderInvoiceDetailActivity = this.activity;
            Objects.requireNonNull(orderInvoiceDetailActivity);
            ARouter.getInstance().build("/view/invoiceDetail").withString("pdf_url", orderInvoiceDetailActivity.invoiceBean.getPdfUrl()).withString("image_url", orderInvoiceDetailActivity.invoiceBean.getImgUrl()).navigation();
        }
    }

    public final OrderInvoiceDetailActivity activity;
}
