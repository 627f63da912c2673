/*
 * Applies each list page result to the screen. It reads page before incrementing it. Page 1
 * replaces the adapter data, scrolls to the top and resets the app bar offset, while later pages
 * are appended. The number of items then decides whether the adapter's t() or s() is called. The
 * summary is filled from the response only while updateSummaryOnLoad is set.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.belnovia.belnovia.business.exchangezone.exchangelist.model.ExchangeListBean;

import java.util.List;

class ExchangeListDataObserver implements Observer<ExchangeListBean> {
    private final ExchangeListActivity activity;

    ExchangeListDataObserver(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ExchangeListBean exchangeListBean) {
        //判断是否是第一页
        boolean isFirstPage = activity.page == 1;
        activity.hideCommonLoading();
        //请求数据回来
        List<ExchangeListBean.ListBean> newData = exchangeListBean.getList();
        activity.page++;
        // Fewer than 20 entries call t() and 20 or more call s(). A null list counts as 0, and 13
        // entries also take t().
        int newDataSize = newData == null ? 0 : newData.size();
        if (isFirstPage) {//第一页就覆盖,并显示在顶部
            activity.adapter.setNewData(newData);
            activity.recyclerView.smoothScrollToPosition(0);
            // 滚回顶部 + 重置collapsingToolbar的折叠/展开状态
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                    activity.appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {//处理过滤器吸顶布局
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                // A nonzero offset means the app bar was scrolled or collapsed. Setting it to 0
                // shows it fully above the list, which has just been sent to the top.
                if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
        } else {
            activity.adapter.a(newData);
        }
        if (newDataSize < 20) {
            //最后一页，显示没有更多数据
            activity.adapter.t();
        } else {
            //可能还有更多数据，恢复load more
            activity.adapter.s();
        }
        if (activity.updateSummaryOnLoad) {
            ExchangeListActivity.updateSummary(activity, "" + exchangeListBean.getTotalExchangeNum(), "" + exchangeListBean.getTotalExchangePrice());
        }
    }
}
