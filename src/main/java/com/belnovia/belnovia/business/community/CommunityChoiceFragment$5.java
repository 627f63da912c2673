/*
 * Fills the banner slot, item 0 of the marketing list, from the banner LiveData, and ends the
 * pull-to-refresh spinner, since every loadData call fetches banners.
 */
package com.belnovia.belnovia.business.community;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * 加载社区首页banner图
 */
class CommunityChoiceFragment$5 implements Observer {
    public final CommunityChoiceFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        List bannerList = ((List) obj);
        fragment.refreshLayout.finishRefresh();
        // When banners are present, the slot gets type 1 and the new list. Otherwise it gets type
        // 0 and keeps whatever list it held. In both cases only item 0 is redrawn.
        if (fragment.marketingAdapter.q.size() > 0 && bannerList != null && bannerList.size() > 0) {
            CommunityMarketingBean marketingBean = (CommunityMarketingBean) fragment.marketingItems.get(0);
            marketingBean.setMarketingType(1);
            marketingBean.setBannerList(bannerList);
            fragment.marketingAdapter.notifyItemChanged(0);
        } else {
            ((CommunityMarketingBean) fragment.marketingItems.get(0)).setMarketingType(0);
            fragment.marketingAdapter.notifyItemChanged(0);
        }
    }

    public CommunityChoiceFragment$5(CommunityChoiceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
