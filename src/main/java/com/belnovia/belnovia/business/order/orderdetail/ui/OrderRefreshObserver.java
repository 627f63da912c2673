/*
 * Handles the outcome of a server request started from an OrderDetailActivity$17 and reaches the
 * activity through that host. A failure toasts the message. Completion posts events on
 * LiveEventBus and then reloads the order detail.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.text.TextUtils;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.business.order.orderlist.model.OrderRefreshEventBean;

public final class OrderRefreshObserver implements BaseViewModel.IServerFailureObserver, BaseViewModel.IServerCompleteObserver {

    public final OrderDetailActivity$17 host;

    public OrderRefreshObserver(OrderDetailActivity$17 host) {
        this.host = host;
    }

    @Override
    public void onFailure2(Throwable e, int code, String msg) {
        host.activity.showToast(msg);
    }

    @Override
    public void onComplete() {
        // The goods key serves as both channel and payload, and is skipped when null or empty.
        if (!TextUtils.isEmpty(host.activity.goodsDetailSoleKey)) {
            LiveEventBus.get(host.activity.goodsDetailSoleKey).post(host.activity.goodsDetailSoleKey);
        }
        OrderRefreshEventBean refreshEventBean = new OrderRefreshEventBean();
        // Disburse type 3 is broadcast on edit_disburse_type before the detail reloads.
        refreshEventBean.setDisburseType(3);
        LiveEventBus.get("edit_disburse_type").post(refreshEventBean);
        host.activity.loadOrderDetail();
    }


}
