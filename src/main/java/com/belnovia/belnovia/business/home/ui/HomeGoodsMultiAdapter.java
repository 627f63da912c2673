/*
 * Chooses a row layout from each bean's needBottom value. A value of 0 goes to the goods cell
 * provider and 1 goes to the load-finished footer provider. No other types are registered.
 */
package com.belnovia.belnovia.business.home.ui;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;

public class HomeGoodsMultiAdapter extends MultipleItemRvAdapter<HomeGoodListBean.ListBean, BaseViewHolder> {

    protected HomeGoodsMultiAdapter() {
        super(null);
    }

    @Override
    public final int getItemType(HomeGoodListBean.ListBean entity) {
        // The bean field is used as the view type directly, so it must equal a registered
        // provider's getItemViewType.
        return entity.getNeedBottom();
    }

    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new HomeGoodsItemProvider());
        providerDelegate.registerProvider(new HomeGoodsFinishItemProvider());
    }
}
