/*
 * Receives the result of the collect-merchandise request started by
 * GoodsDetailPropertyViewModel.collectProperty. A successful BaseBean is posted to that view
 * model's collectResult, and a server failure goes to a failure observer fixed at construction.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.viewmodel;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;

import app.bargain.listeners.ActionDispatcher;

class CollectSubscriber extends GeneralObserverSubscriber<BaseBean> {

    public final BaseViewModel.IServerFailureObserver failureObserver;
    public final GoodsDetailPropertyViewModel viewModel;

    public CollectSubscriber(GoodsDetailPropertyViewModel viewModel) {
        // The failure observer is always ActionDispatcher.ACTION_5, never one supplied by the
        // caller.
        this.failureObserver = ActionDispatcher.ACTION_5;
        this.viewModel = viewModel;
    }

    @Override
    public void handleServerSuccess(BaseBean baseBean) {
        this.viewModel.collectResult.setValue(baseBean);
    }

    @Override
    public void handleServerFailure(Throwable e, int code, String errorResponse) {
        failureObserver.onFailure2(e, code, errorResponse);
    }
}
