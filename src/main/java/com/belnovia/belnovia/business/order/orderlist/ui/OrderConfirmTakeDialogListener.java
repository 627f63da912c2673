/*
 * Forwards a confirm click from the confirm-take dialog to the adapter's confirm-take listener,
 * passing the oslSeq given at construction; a cancel click does nothing.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

/**
 * 确认弹窗按钮点击回调
 */
class OrderConfirmTakeDialogListener extends ConfirmDialogListener {

    /**
     * 外部类引用
     */
    private OrderListAdapter adapter;
    /**
     * 订单oslSeq
     */
    private String oslSeq;

    /**
     * 构造方法
     *
     * @param adapter
     * @param oslSeq
     */
    public OrderConfirmTakeDialogListener(OrderListAdapter adapter, String oslSeq) {
        this.adapter = adapter;
        this.oslSeq = oslSeq;
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onConfirmClick() {
        // The listener is read at click time; with no listener set, the click is ignored.
        if (adapter.confirmTakeListener != null) {
            adapter.confirmTakeListener.onConfirmTake(oslSeq);
        }
    }

    @Override
    public void onCancelClick() {

    }
}
