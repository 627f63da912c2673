/*
 * Page listener that ShopOrderListFragment puts on its tab strip. Each selection writes 3 to the
 * shared tabIndexData, which resets ShopHomeActivity's title bar. Every selection except a skipped
 * one refreshes the chosen page with pendingKeyword.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import androidx.viewpager.widget.ViewPager;

//tabStrip与viewPager切换监听
class ShopOrderListFragment$3 implements ViewPager.OnPageChangeListener {
    public final ShopOrderListFragment fragment;

    public ShopOrderListFragment$3(ShopOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.shopHomeViewModel.tabIndexData.setValue(3);
        // skipNextSelect starts true, so the first selection only writes the tab index.
        if (fragment.skipNextSelect) { // 跳过
            fragment.skipNextSelect = false;
            return;
        }
        fragment.searchInTab(position,fragment.pendingKeyword);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }


}
