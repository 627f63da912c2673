/*
 * Handles a click on one invoice-type option of OrderConfirmInvoiceDialog. If the option's bean
 * has canUse equal to 1, the dialog switches to invoice type 1 (listener type 0) or 2 (any other
 * type). Otherwise the dialog shows a fixed toast and is not switched.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.business.order.confirmorder.model.InvoiceTypeBean;

import java.util.Objects;

public final class InvoiceTypeClickListener implements View.OnClickListener {

    public final int type;
    public final OrderConfirmInvoiceDialog dialog;
    public final InvoiceTypeBean bean;

    public InvoiceTypeClickListener(OrderConfirmInvoiceDialog orderConfirmInvoiceDialog, InvoiceTypeBean invoiceTypeBean, int type) {
        this.type = type;
        this.dialog = orderConfirmInvoiceDialog;
        this.bean = invoiceTypeBean;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Throws NullPointerException at once when the listener was built with a null
                // dialog.
                Objects.requireNonNull(dialog);
                if (bean.getCanUse() == 1) {
                    dialog.showInvoiceType(1);
                    return;
                } else {
                    dialog.showToast("本订单存在不支持开电子普通发票商品");
                    return;
                }
            default:
                Objects.requireNonNull(dialog);
                if (bean.getCanUse() == 1) {
                    dialog.showInvoiceType(2);
                    return;
                } else {
                    dialog.showToast("本订单存在不支持开增值税专用发票商品");
                    return;
                }
        }
    }
}
