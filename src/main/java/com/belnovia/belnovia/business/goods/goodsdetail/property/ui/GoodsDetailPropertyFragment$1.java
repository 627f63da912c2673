package com.belnovia.belnovia.business.goods.goodsdetail.property.ui;

import com.belnovia.belnovia.business.goods.goodsdetail.event.TelsaTiaGroupBuyEventBean;

/**
 * Listener for the group-buy list rows, holding the fragment that owns the event trigger.
 */
class GoodsDetailPropertyFragment$1 implements GoodsDetailGroupListAdapter.OnClickGoToGroupBuyListener {
    private final GoodsDetailPropertyFragment fragment;
    public GoodsDetailPropertyFragment$1(GoodsDetailPropertyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onGroupBuyClick(String buyUserGroupId, int activityCode, int groupType) {
        // Raises "click_open_sku_picker" carrying the chosen group id and its agg status (the
        // adapter's second value; its third is the row's position, no user id).
        fragment.eventCenter.triggerEvent("click_open_sku_picker", new TelsaTiaGroupBuyEventBean(buyUserGroupId, 0, activityCode));
    }
}
