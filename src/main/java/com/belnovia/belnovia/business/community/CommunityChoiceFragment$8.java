/*
 * Stores the rank-list result and marks it loaded with state 1. refreshMarketingIfReady then
 * redraws the shared slot only if the topic request has also finished.
 */
package com.belnovia.belnovia.business.community;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.community.entity.RankListBean;

/**
 * 加载社区精选排行
 */
class CommunityChoiceFragment$8 implements Observer {
    public final CommunityChoiceFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        RankListBean rankListBean = ((RankListBean) obj);
        fragment.rankListState = 1;
        fragment.rankListBean = rankListBean;
        CommunityChoiceFragment.refreshMarketingIfReady(fragment);
    }

    public CommunityChoiceFragment$8(CommunityChoiceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
