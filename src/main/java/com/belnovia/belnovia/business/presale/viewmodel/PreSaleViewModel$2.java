/*
 * Receives the share-goods request result for the view model: a successful body is set on
 * shareGoodsLiveData, and a server failure is passed unchanged to the caller's failure observer.
 * loadShareGoods creates one per request.
 */
package com.belnovia.belnovia.business.presale.viewmodel;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;

class PreSaleViewModel$2 extends GeneralObserverSubscriber<SharePreSaleGoodsBean> {
    public final PreSaleViewModel viewModel;
    public final BaseViewModel.IServerFailureObserver failureObserver;

    @Override
    public final void handleServerSuccess(SharePreSaleGoodsBean body) {
        // setValue must run on the main thread, so the subscription has to deliver results there.
        this.viewModel.shareGoodsLiveData.setValue(body);
    }

    public PreSaleViewModel$2(PreSaleViewModel viewModel, BaseViewModel.IServerFailureObserver failureObserver) {
        super();
        this.viewModel = viewModel;
        this.failureObserver = failureObserver;
    }

    @Override
    public final void handleServerFailure(Throwable throwable, int errorCode, String message) {
        this.failureObserver.onFailure2(throwable, errorCode, message);
    }
}
