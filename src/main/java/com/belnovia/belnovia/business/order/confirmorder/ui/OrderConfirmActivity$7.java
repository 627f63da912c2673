/*
 * Confirm re-runs loadData, so the order screen asks the server for fresh confirm data built from
 * its current selections; cancel does nothing.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class OrderConfirmActivity$7 extends ConfirmDialogListener {
    public final OrderConfirmActivity activity;

    public OrderConfirmActivity$7(final OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        this.activity.loadData();
    }

    @Override
    public void onCancelClick() {
    }
}
