/*
 * Binds province rows, view type 1, in the store list, showing the province text from the wrapped
 * bean. StoresListAdapter picks this provider when an item's getType returns 1.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailStoresListBean;

/**
 * 省份名字显示
 */
public class StoresProvinceProvider extends BaseItemProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_stores_province_content;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        GoodsDetailStoresListBean bean = (GoodsDetailStoresListBean) item;
        // Province rows show only this text and register no click listener, unlike store rows.
        helper.setText(R.id.tv_province, bean.getBean().getProvinceStr());
    }
}
