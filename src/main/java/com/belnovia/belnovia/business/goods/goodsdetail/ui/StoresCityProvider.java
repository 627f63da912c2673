/*
 * Binds store rows, view type 2, in the store list. Each row shows the store's name and detail
 * address from the wrapped bean and reports taps on the map button as a child click.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailStoresListBean;

/**
 * 城市下门店列表显示
 */
public class StoresCityProvider extends BaseItemProvider {
    @Override
    public int getItemViewType() {
        // This must equal the getType value of store items, so that StoresListAdapter routes those
        // items to this provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_stores_city_content;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        GoodsDetailStoresListBean bean = (GoodsDetailStoresListBean) item;
        helper.setText(R.id.tv_stores_city, bean.getBean().getName());
        helper.setText(R.id.tv_stores_address, bean.getBean().getDetailAddress());
        helper.addOnClickListener(R.id.tv_to_stores_map);
    }
}
