/*
 * Confirm handler for the OrderBkConfirmDialog. When the user confirms, it reaches the screen
 * through the owning observer and opens the invoice dialog.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.belnovia.belnovia.business.order.confirmorder.ui.OrderBkConfirmDialog;

class OrderDetailActivity$10$1 implements OrderBkConfirmDialog.OnClickListener {
    public final OrderDetailActivity$10 owner;

    public OrderDetailActivity$10$1(OrderDetailActivity$10 owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        OrderDetailActivity.showInvoiceDialog(owner.activity);
    }
}
