/*
 * Forwards a confirm click from the cancel-order dialog to the adapter's cancel listener with the
 * order number given at construction; a cancel click does nothing.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

/**
 * 确认弹窗按钮点击回调
 */
class OrderCancelDialogListener extends ConfirmDialogListener {

    /**
     * 外部类引用
     */
    private OrderListAdapter adapter;
    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 构造方法
     *
     * @param adapter
     * @param orderNo
     */
    public OrderCancelDialogListener(OrderListAdapter adapter, String orderNo) {
        this.adapter = adapter;
        this.orderNo = orderNo;
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onConfirmClick() {
        // The listener is read at click time; if none is set on the adapter, the confirm click is
        // ignored.
        if (adapter.cancelListener != null) {
            adapter.cancelListener.cancel(orderNo);
        }
    }

    @Override
    public void onCancelClick() {

    }
}
