/*
 * A mixed-row adapter for the store list. Each item's getType value picks its provider: 1 for
 * province rows and 2 for store rows, which are the two providers registered here.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailStoresListBean;

import java.util.List;

public class StoresListAdapter extends MultipleItemRvAdapter {
    public StoresListAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }

    @Override
    public final int getItemType(Object value) {
        GoodsDetailStoresListBean bean = (GoodsDetailStoresListBean) value;
        // The returned type must match the getItemViewType of a registered provider.
        return bean.getType();
    }

    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new StoresProvinceProvider());
        providerDelegate.registerProvider(new StoresCityProvider());
    }
}
