/*
 * On confirm, hands result code 256 back to the screen that started the order screen, where it
 * reaches that caller's onActivityResult, and closes the order screen; cancel does nothing.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class OrderConfirmActivity$4 extends ConfirmDialogListener {
    public final OrderConfirmActivity activity;

    @Override
    public void onConfirmClick() {
        this.activity.setResult(256);
        this.activity.finish();
    }

    public OrderConfirmActivity$4(final OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
    }
}
