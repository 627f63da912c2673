/*
 * Sizes the shop home goods ViewPager so that it fills the screen height left after the tab row,
 * status bar, title bar, navigation bar and a 60dp-transition dimension. It also stores the
 * status-plus-title height in the fragment's titleBarHeight, which the fragment's scroll listener
 * compares against to decide when the tab row is pinned. It is posted to the tab strip so that it
 * runs after layout. Any exception leaves the layout as it was.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import android.view.ViewGroup;

import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.belnovia.belnovia.R;

class GoodsPagerHeightUpdater implements Runnable {

    /**
     * Fragment whose views and titleBarHeight field are read and written on every run.
     */
    private final ShopHomeFragment fragment;

    GoodsPagerHeightUpdater(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            int statusBarHeight = StatusBarCompat.getStatusBarHeight(fragment.activity);
            int toolBarHeight = fragment.getResources().getDimensionPixelSize(R.dimen.common_title_bar_height);
            fragment.titleBarHeight = toolBarHeight + statusBarHeight;
            ViewGroup.LayoutParams layoutParams = fragment.goodsViewPager.getLayoutParams();
            // 底部导航栏偏移
            int navigationBarHeight = ScreenInfoUtils.hasNavigationBar(fragment.activity)
                    ? ScreenInfoUtils.getNavigationBarHeight(fragment.activity) : 0;
            // Example: screen 2000, tab row 100, nav bar 120, status 60, toolbar 150 and dimension
            // 180 gives 2000 - 100 + 1 - 120 - 60 - 150 - 180 = 1391 px.
            layoutParams.height = ScreenInfoUtils.getScreenHeight(fragment.activity)
                    - fragment.homeTabLayout.getHeight() + 1 - navigationBarHeight - statusBarHeight
                    - toolBarHeight - fragment.getResources()
                    .getDimensionPixelSize(R.dimen.common_dp_transition_60);
            fragment.goodsViewPager.setLayoutParams(layoutParams);
        } catch (Exception ignore) {
        }
    }

}
