/*
 * Confirm-dialog listener tied to the order-detail screen. Its cancel and confirm callbacks are
 * both empty, so the dialog's buttons trigger nothing further from here.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class OrderDetailActivity$18 extends ConfirmDialogListener {

    /**
     * Activity
     */
    public final OrderDetailActivity activity;

    /**
     * @param activity Activity
     */
    public OrderDetailActivity$18(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() { }

    @Override
    public void onConfirmClick() { }

}
