/*
 * Supplies a fixed title row for the recommend list: convert binds nothing from the bean, so the
 * row shows only what the item_recommend_title layout contains, under view type 100.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeBaseItemProvider;

public class RecommendTitleProvider extends HomeBaseItemProvider {

    @Override
    public final void convert(BaseViewHolder holder, HomeCommonMarketBean item, int position) {
        HomeCommonMarketBean titleBean = (HomeCommonMarketBean) item;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_recommend_title;
    }

    @Override
    public final int getItemViewType() {
        return 100;
    }
}
