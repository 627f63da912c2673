package com.belnovia.belnovia.business.shoppingcart.viewmodel;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCardSettlementBean;

/**
 * Settlement subscriber created by loadSettlement. It keeps the view model and observer it is
 * given. Success goes to settlementResultData, and failures go to the observer unchanged.
 */
class ShoppingCartViewModel$9 extends GeneralObserverSubscriber<ShoppingCardSettlementBean> {
    public final ShoppingCartViewModel viewModel;
    public final BaseViewModel.IServerFailureObserver failureObserver;

    public ShoppingCartViewModel$9(ShoppingCartViewModel var1, BaseViewModel.IServerFailureObserver var2) {
        this.viewModel = var1;
        this.failureObserver = var2;
    }

    @Override
    public final void handleServerSuccess(ShoppingCardSettlementBean shoppingCardSettlementBean) {
        this.viewModel.settlementResultData.setValue(shoppingCardSettlementBean);
    }

    @Override
    public final void handleServerFailure(Throwable var1, int var2, String var3) {
        this.failureObserver.onFailure2(var1, var2, var3);
    }
}
