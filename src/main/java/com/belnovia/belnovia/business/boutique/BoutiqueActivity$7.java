/*
 * Pins the category tabs. On each scroll it reads the tab container's on-screen y. Once that y is
 * above headerHeight, it raises the tabs with a 10dp shadow and stops nested-scroll following on
 * both the outer scroll view and the pager. Otherwise it removes the shadow and turns following
 * back on.
 */
package com.belnovia.belnovia.business.boutique;

import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import com.syverio.commonutilslib.UiUtil;

class BoutiqueActivity$7 implements NestedScrollView.OnScrollChangeListener {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int[] location = new int[2];
        activity.tabContainer.getLocationOnScreen(location);
        //获取布局每次滑动y的偏移量
        int locationHY = location[1];
        //设置阴影和滑动嵌套否跟随移动
        if (locationHY < activity.headerHeight) {
            activity.tabContainer.setElevation(UiUtil.dp2px(activity, 10.0F));
            activity.scrollView.setNeedScroll(false);
            activity.goodsViewPager.setNeedScroll(false);
        } else {
            activity.tabContainer.setElevation(UiUtil.dp2px(activity, 0.0F));
            activity.goodsViewPager.setNeedScroll(true);
            activity.scrollView.setNeedScroll(true);
        }
    }

    public final BoutiqueActivity activity;

    public BoutiqueActivity$7(BoutiqueActivity activity) {
        this.activity = activity;
    }
}
