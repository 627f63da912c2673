/*
 * Loads the next page of the income list and reports request failures; type decides whether a
 * failure also hides the loading indicator.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class MyIncomeLoadMoreListener implements OnLoadMoreListener, BaseViewModel.IServerFailureObserver {

    public final MyIncomeActivity activity;
    public final int type;

    public MyIncomeLoadMoreListener(MyIncomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // currentPage was set by the last response, and the check below runs before the new
        // response arrives. For example, currentPage 3 with totalPages 45 gives 40 < 45, so more
        // can load; with totalPages 40 the list ends with no more data.
        final int page = activity.currentPage;
        activity.showCommonLoading();
        // The request gets its own listener of type 1, so a failed page load hides the loader
        // before the toast.
        activity.incomeViewModel.fetchProfitList(page, new MyIncomeLoadMoreListener(activity, 1));
        // 20 items per page
        if ((activity.currentPage - 1) * 20 < activity.totalPages) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onFailure2(Throwable throwable, int code, String message) {
        switch (type){
            case 1:
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
            default:
                activity.showToast(message);
        }

    }
}
