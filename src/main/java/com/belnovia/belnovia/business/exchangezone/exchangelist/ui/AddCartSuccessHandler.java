/*
 * Set on the SKU picker as its add-to-cart success listener. It shows the loading indicator and
 * refetches the exchange cart so the bottom count and total include the new item.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.TelsaTiaAddCartSuccessListener;

class AddCartSuccessHandler implements TelsaTiaAddCartSuccessListener {
    private final ExchangeListActivity activity;

    AddCartSuccessHandler(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddCartSuccess(long spuId) {
        //加购成功后刷新购物车结算信息
        activity.showCommonLoading();
        // Only the failure path hides the indicator here. Otherwise CartListObserver hides it
        // whenever exchangeCartListData changes.
        activity.cartListViewModel.fetchExchangeCartList(new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable throwable, int resultCode, String resultMsg) {
                activity.hideCommonLoading();
            }
        });
    }
}
