/*
 * Subscriber for the cart settlement request that ShoppingCartViewModel.loadSettlement sends with
 * cart type "0". A successful reply is posted into that view model's settlementResultData, and a
 * failure's cause, error code and hint go unchanged to the failure observer passed in by the
 * caller. Both references are set once in the constructor and never replaced.
 */
package com.belnovia.belnovia.business.shoppingcart.viewmodel;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCardSettlementBean;

class ShoppingCartViewModel$9 extends GeneralObserverSubscriber<ShoppingCardSettlementBean> {
    public final ShoppingCartViewModel viewModel;
    public final BaseViewModel.IServerFailureObserver failureObserver;

    public ShoppingCartViewModel$9(ShoppingCartViewModel viewModel, BaseViewModel.IServerFailureObserver failureObserver) {
        this.viewModel = viewModel;
        this.failureObserver = failureObserver;
    }

    @Override
    public final void handleServerSuccess(ShoppingCardSettlementBean shoppingCardSettlementBean) {
        // This overwrites any earlier settlement value, so observers of settlementResultData see
        // only the latest reply.
        this.viewModel.settlementResultData.setValue(shoppingCardSettlementBean);
    }

    @Override
    public final void handleServerFailure(Throwable cause, int errorCode, String hint) {
        this.failureObserver.onFailure2(cause, errorCode, hint);
    }
}
