/*
 * Handles add-cart taps from the list. It shows the loading indicator and requests the tapped
 * goods' detail. GoodsDetailObserver watches goodsDetailViewModel.goodsDetailLiveData, then hides
 * that indicator and opens the SKU picker.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;

import unnamed.CallbackDispatcher;

class AddCartClickHandler implements ExchangeListAdapter.AddCartListener {
    private final ExchangeListActivity activity;

    AddCartClickHandler(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddCartClick(long skuId, long spuId, float exchangePrice, long activityId, String activityType) {
        activity.showCommonLoading();
        ReqGoodsDetailForm form = new ReqGoodsDetailForm();
        form.setShopGoodsId(skuId);
        // The form takes the activity id as text, so 1024 becomes "1024".
        form.setActivityId(String.valueOf(activityId));
        activity.goodsDetailViewModel.loadGoodsDetail(form, new CallbackDispatcher(activity, 0));
    }
}
