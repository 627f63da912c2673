/*
 * Fills the view type -1 slot with a layout whose convert binds nothing. HomeMarketingAdapter
 * sends empty, unknown or dataless modules to this type, so they still have a provider.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;

public class HomeInvalidItemProvider extends HomeBaseItemProvider {

    @Override
    public final int getItemViewType() {
        // Same value getItemType returns for rejected entities.
        return -1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_invalid;
    }

    /**
     * Left empty, so the inflated layout is shown exactly as declared.
     */
    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean data, int position) {

    }
}
