/*
 * Applies fresh exchange cart data to the bottom summary. It hides the loading indicator and
 * writes the cart's selected count and price through updateSummary. That call also clears
 * updateSummaryOnLoad, so later list pages stop overwriting the summary.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.ExchangeCartListBean;

class CartListObserver implements Observer<ExchangeCartListBean> {
    private final ExchangeListActivity activity;

    CartListObserver(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ExchangeCartListBean exchangeCartListBean) {
        activity.hideCommonLoading();
        ExchangeListActivity.updateSummary(activity, exchangeCartListBean.getOptNum(), exchangeCartListBean.getOptPrice());
    }

}
