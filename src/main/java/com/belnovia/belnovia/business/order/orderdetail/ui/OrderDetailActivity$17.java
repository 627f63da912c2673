/*
 * Confirm handler that cancels the current order. It shows the loading indicator and asks the view
 * model to cancel by order number, while a cancel click does nothing.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class OrderDetailActivity$17 extends ConfirmDialogListener {

    /**
     * Activity
     */
    public final OrderDetailActivity activity;

    /**
     * @param activity Activity
     */
    public OrderDetailActivity$17(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        activity.showCommonLoading();
        // A separate OrderRefreshObserver of the same kind fills each of the two callback slots.
        activity.orderDetailViewModel.cancelOrder(this.activity.orderNo, new OrderRefreshObserver(this), new OrderRefreshObserver(this));
    }

    @Override
    public void onCancelClick() { }

}
