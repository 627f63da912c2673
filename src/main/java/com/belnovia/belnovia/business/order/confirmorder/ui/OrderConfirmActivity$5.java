/*
 * Confirm closes the order screen without setting any result code, unlike the listener that
 * returns 256; the cancel button leaves the screen as it is.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class OrderConfirmActivity$5 extends ConfirmDialogListener {
    public final OrderConfirmActivity activity;

    public OrderConfirmActivity$5(final OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        this.activity.finish();
    }

    @Override
    public void onCancelClick() {
    }
}
