/*
 * Forwards a card's add-cart tap to the adapter's addCartListener, along with the bound item's
 * ids, price and activity type.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import android.view.View;

import com.belnovia.belnovia.business.exchangezone.exchangelist.model.ExchangeListBean;

class AddCartButtonListener implements View.OnClickListener {
    private final ExchangeListAdapter adapter;
    private final ExchangeListBean.ListBean bean;

    AddCartButtonListener(ExchangeListAdapter adapter, ExchangeListBean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, not when the view is bound. With none set,
        // the tap is ignored.
        if (adapter.addCartListener != null) {
            adapter.addCartListener.onAddCartClick(bean.getSkuId(), bean.getSpuId(), bean.getExchangePrice(),
                    bean.getActivityId(), bean.getActivityType());
        }
    }
}
