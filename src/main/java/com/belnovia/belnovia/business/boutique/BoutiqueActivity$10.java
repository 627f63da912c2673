/*
 * Records the combined status-bar and title-bar height and sizes the goods pager to fill the
 * screen below the tab container. It reads tabContainer.getHeight(), which is zero until that view
 * is laid out, so it runs via post(). Any exception ends the run silently.
 */
package com.belnovia.belnovia.business.boutique;

import android.view.ViewGroup;

import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.belnovia.belnovia.R;

class BoutiqueActivity$10 implements Runnable {

    @Override
    public void run() {
        try {
            int statusBarHeight = StatusBarCompat.getStatusBarHeight(activity);
            int toobarHeight = activity.getResources().getDimensionPixelSize(R.dimen.common_title_bar_height);
            // BoutiqueActivity$7 compares this value against the tab container's on-screen y to
            // decide pinning.
            activity.headerHeight = statusBarHeight + toobarHeight;
            //动态设置viewpage的高度
            ViewGroup.LayoutParams layoutParams = activity.goodsViewPager.getLayoutParams();
            int navigationBarHeight = ScreenInfoUtils.hasNavigationBar(activity)
                    ? ScreenInfoUtils.getNavigationBarHeight(activity) : 0;

            // Example: screen 2000, tabs 120, nav bar 100, status 60, title 150 gives 2000 - 120 +
            // 1 - 100 - 60 - 150 = 1571 pixels.
            layoutParams.height = ScreenInfoUtils.getScreenHeight(activity) - activity.tabContainer.getHeight() + 1 - navigationBarHeight - statusBarHeight - toobarHeight;
            activity.goodsViewPager.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }

    public final BoutiqueActivity activity;

    public BoutiqueActivity$10(BoutiqueActivity activity) {
        this.activity = activity;
    }
}
