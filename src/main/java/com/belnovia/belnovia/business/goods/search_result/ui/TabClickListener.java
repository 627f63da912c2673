package com.belnovia.belnovia.business.goods.search_result.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultShopListBinding;

/**
 * 标签点击
 *
 */
public final class TabClickListener implements View.OnClickListener {

    //0: 精选, 1: 社区, 其他: 回到顶部
    public final int mode;

    public final BaseFragment fragment;

    /**
     * Modes 0 and 1 expect a SearchResultTabFragment; any other mode expects a
     * SearchResultShopListFragment.
     */
    public TabClickListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: //精选
                SearchResultTabFragment f = (SearchResultTabFragment) fragment;
                f.tabStatus = TabChangeEvent.TabStatus.SHOP_STATUS;
                f.highlightShopTab();
                // The listener is optional. The tab state and highlight change even when none is
                // registered.
                if (f.tabChangeListener != null) {
                    f.tabChangeListener.onTabStatusChanged(f.tabStatus);
                }
                break;
            case 1: //社区
                f = (SearchResultTabFragment) fragment;
                f.tabStatus = TabChangeEvent.TabStatus.COMMUNITY_STATUS;
                f.highlightCommunityTab();
                if (f.tabChangeListener != null) {
                    f.tabChangeListener.onTabStatusChanged(f.tabStatus);
                }
                break;
            default: //回到顶部
                SearchResultShopListFragment f1 = (SearchResultShopListFragment) fragment;
                ((AppFragmentSearchResultShopListBinding) f1.binding).emptyImage.setVisibility(View.INVISIBLE);
                ((AppFragmentSearchResultShopListBinding) f1.binding).shopRecyclerView.scrollToPosition(0);
                break;
        }
    }
}
