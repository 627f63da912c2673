/*
 * Placeholder provider for waterfall entries that cannot be shown: it uses view type 0 and a fixed
 * layout, and binds nothing.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;

/**
 * 瀑布流 无效的数据
 */
public class InvalidRecommendProvider extends BaseRecommendItemProvider {


    @Override
    public final int getItemViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_invalid;
    }

    /**
     * Nothing is bound, so the layout shows as inflated whatever the bean holds.
     */
    @Override
    public final void convert(BaseViewHolder helper, RecommendInfo.ListBean bean, int position) {

    }
}
