/*
 * Handles taps for two kinds of fragment, chosen by mode. Modes 0 and 1 switch the
 * SearchResultTabFragment between shop and community status, highlight the matching tab and tell
 * its tabChangeListener if one is set. Any other mode hides the shop list's empty image and
 * scrolls its recycler to the top. The fragment must be the type that mode expects, or the cast
 * throws.
 */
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

    public TabClickListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: //精选
                // Status is stored before the listener is called, so the listener receives the
                // same value the fragment keeps.
                SearchResultTabFragment tabFragment = (SearchResultTabFragment) fragment;
                tabFragment.tabStatus = TabChangeEvent.TabStatus.SHOP_STATUS;
                tabFragment.highlightShopTab();
                if (tabFragment.tabChangeListener != null) {
                    tabFragment.tabChangeListener.onTabStatusChanged(tabFragment.tabStatus);
                }
                break;
            case 1: //社区
                tabFragment = (SearchResultTabFragment) fragment;
                tabFragment.tabStatus = TabChangeEvent.TabStatus.COMMUNITY_STATUS;
                tabFragment.highlightCommunityTab();
                if (tabFragment.tabChangeListener != null) {
                    tabFragment.tabChangeListener.onTabStatusChanged(tabFragment.tabStatus);
                }
                break;
            default: //回到顶部
                // scrollToPosition jumps straight to the first item without animating.
                SearchResultShopListFragment shopListFragment = (SearchResultShopListFragment) fragment;
                ((AppFragmentSearchResultShopListBinding) shopListFragment.binding).emptyImage.setVisibility(View.INVISIBLE);
                ((AppFragmentSearchResultShopListBinding) shopListFragment.binding).shopRecyclerView.scrollToPosition(0);
                break;
        }
    }
}
