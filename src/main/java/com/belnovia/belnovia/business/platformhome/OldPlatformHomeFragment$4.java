/*
 * Load-more listener for the recommendation list. It asks for more recommendations by calling
 * loadRecommend with init false, which keeps the current page counter instead of resetting it to
 * 1.
 */
package com.belnovia.belnovia.business.platformhome;

import com.belnovia.library.adapter.base.BaseQuickAdapter;

class OldPlatformHomeFragment$4 implements BaseQuickAdapter.RequestLoadMoreListener {
    public final OldPlatformHomeFragment fragment;

    public OldPlatformHomeFragment$4(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        fragment.loadRecommend(false);
    }
}
