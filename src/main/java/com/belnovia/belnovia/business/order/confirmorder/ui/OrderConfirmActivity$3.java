/*
 * Confirm-dialog listener whose two button overrides both do nothing and skip the
 * ConfirmDialogListener base handlers, so neither click affects the order screen.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class OrderConfirmActivity$3 extends ConfirmDialogListener {
    public final OrderConfirmActivity activity;

    public OrderConfirmActivity$3(final OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
    }

    @Override
    public void onCancelClick() {
    }
}
