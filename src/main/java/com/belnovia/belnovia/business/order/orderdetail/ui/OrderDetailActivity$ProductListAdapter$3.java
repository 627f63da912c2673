/*
 * Confirm-dialog listener that holds the product adapter. Its cancel and confirm callbacks both
 * return at once, so the dialog's buttons do nothing further here.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class OrderDetailActivity$ProductListAdapter$3 extends ConfirmDialogListener {

    /**
     * Adapter
     */
    public final OrderDetailActivity.ProductListAdapter adapter;

    /**
     * @param adapter Adapter
     */
    public OrderDetailActivity$ProductListAdapter$3(OrderDetailActivity.ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancelClick() { }

    @Override
    public void onConfirmClick() { }
}
