/*
 * Stores the hot-topic result and marks it loaded with state 1. refreshMarketingIfReady then
 * redraws the shared slot only if the rank request has also finished.
 */
package com.belnovia.belnovia.business.community;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.community.entity.TopListBean;

/**
 * 加载热门话题
 */
class CommunityChoiceFragment$7 implements Observer {
    public final CommunityChoiceFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        TopListBean topListBean = ((TopListBean) obj);
        fragment.topListState = 1;
        fragment.topListBean = topListBean;
        CommunityChoiceFragment.refreshMarketingIfReady(fragment);
    }

    public CommunityChoiceFragment$7(CommunityChoiceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
