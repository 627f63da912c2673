/*
 * Dialog listener for the order screen: its confirm click does only what ConfirmDialogListener
 * does, and its cancel click is inherited unchanged.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class OrderConfirmActivity$10 extends ConfirmDialogListener {
    public final OrderConfirmActivity activity;

    public OrderConfirmActivity$10(final OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
    }
}
