/*
 * Supplies the fallback row for multi-type lists: it reports view type -1, uses the invalid-item
 * layout, and its bind method leaves that layout untouched.
 */
package com.belnovia.belnovia.business.community;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;

public class CommunityInvalidItemProvider extends BaseItemProvider {
    @Override
    public final int getItemViewType() {
        return -1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_invalid;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data, int position) {

    }
}
