/*
 * Confirm-dialog listener tied to the order-detail screen. Its confirm and cancel callbacks both
 * return at once, so neither button starts further work from here.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class OrderDetailActivity$1 extends ConfirmDialogListener {

    /**
     * Activity
     */
    public final OrderDetailActivity activity;

    /**
     * @param activity Activity
     */
    public OrderDetailActivity$1(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() { }

    @Override
    public void onCancelClick() { }

}
