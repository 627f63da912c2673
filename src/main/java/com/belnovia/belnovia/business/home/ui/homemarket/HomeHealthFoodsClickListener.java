/*
 * Forwards a tap on one health-foods tag to HomeHealthFoodsItemProvider.trackBannerClick. It
 * passes the tag text twice, the row's 1-based layout position, and a 1-based rank derived from
 * the index fixed at construction.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.view.View;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;

import java.util.List;

public final class HomeHealthFoodsClickListener implements View.OnClickListener {
    public final HomeHealthFoodsItemProvider provider;
    public final HomeCommonMarketBean market;
    /**
     * This is a raw list, and its entries are cast to String when clicked.
     */
    public final List tags;
    public final BaseViewHolder holder;


    public HomeHealthFoodsClickListener(HomeHealthFoodsItemProvider provider, HomeCommonMarketBean market, List tags, BaseViewHolder holder, int index) {
        this.index = index;
        this.provider = provider;
        this.market = market;
        this.tags = tags;
        this.holder = holder;
    }
    public final int index;

    @Override
    public void onClick(View view) {
        // Indexes 0 to 3 pick the matching tag with rank index + 1, e.g. index 2 sends tags.get(2)
        // with rank 3. Any other index, negative included, falls to tags.get(4) with rank 5, so
        // that case needs at least five entries or get throws.
        switch (index) {
            case 0:
                provider.trackBannerClick(market, (String) tags.get(0), provider.context, holder.getLayoutPosition() + 1, (String) tags.get(0), 1);
                return;
            case 1:
                provider.trackBannerClick(market, (String) tags.get(1), provider.context, holder.getLayoutPosition() + 1, (String) tags.get(1), 2);
                return;
            case 2:
                provider.trackBannerClick(market, (String) tags.get(2), provider.context, holder.getLayoutPosition() + 1, (String) tags.get(2), 3);
                return;
            case 3:
                provider.trackBannerClick(market, (String) tags.get(3), provider.context, holder.getLayoutPosition() + 1, (String) tags.get(3), 4);
                return;
            default:
                provider.trackBannerClick(market, (String) tags.get(4), provider.context, holder.getLayoutPosition() + 1, (String) tags.get(4), 5);
                return;
        }
    }
}
