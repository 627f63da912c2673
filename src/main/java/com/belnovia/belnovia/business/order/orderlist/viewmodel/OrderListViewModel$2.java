/*
 * Subscriber for the request sent by loadOrderList: a successful OrderListBean is set on the view
 * model's orderListLiveData. A failure's throwable, code and message go unchanged to the observer
 * captured at construction, which must be non-null or the failure path itself throws.
 */
package com.belnovia.belnovia.business.order.orderlist.viewmodel;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListBean;

class OrderListViewModel$2 extends GeneralObserverSubscriber<OrderListBean> {
    public final BaseViewModel.IServerFailureObserver observer;
    public final OrderListViewModel viewModel;

    public OrderListViewModel$2(OrderListViewModel orderListViewModel, BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        this.viewModel = orderListViewModel;
        this.observer = iServerFailureObserver;
    }

    @Override
    public final void handleServerSuccess(OrderListBean data) {
        this.viewModel.orderListLiveData.setValue(data);
    }

    @Override
    public final void handleServerFailure(Throwable throwable, int code, String msg) {
        this.observer.onFailure2(throwable, code, msg);
    }
}
