/*
 * Observer for BkConfirmBean results on the order-detail screen. It hides the loading indicator,
 * then either shows an OrderBkConfirmDialog listing the returned goods or goes straight to the
 * invoice dialog.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.order.confirmorder.ui.OrderBkConfirmDialog;
import com.belnovia.belnovia.business.order.orderdetail.model.BkConfirmBean;

class OrderDetailActivity$10 implements Observer {

    public final OrderDetailActivity activity;

    public OrderDetailActivity$10(OrderDetailActivity d) {
        this.activity = d;
    }

    @Override
    public final void onChanged(Object t) {
        BkConfirmBean it = (BkConfirmBean) t;
        this.activity.hideCommonLoading();

        // A null or empty list skips the extra dialog. Both paths end at showInvoiceDialog, either
        // directly or after the user confirms in the dialog.
        if (it.getList() != null && it.getList().size() > 0) {
            OrderBkConfirmDialog dialog = new OrderBkConfirmDialog();
            dialog.goodsList = it.getList();
            dialog.confirmListener = new OrderDetailActivity$10$1(this);

            dialog.show(activity.getSupportFragmentManager(), "bk");
        } else {
            OrderDetailActivity.showInvoiceDialog(activity);
        }

    }
}
