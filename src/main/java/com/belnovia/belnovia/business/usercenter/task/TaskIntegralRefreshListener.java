/*
 * Drives paging and failure handling for the points-exchange fragment. Refresh and load-more set
 * the fragment's page and call loadData. Load-more continues while goodsList holds fewer items
 * than lastPage and otherwise ends with no more data. Each failure hides the loading indicator,
 * and types 0 and 1 also show the server message as a toast.
 */
package com.belnovia.belnovia.business.usercenter.task;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TaskIntegralRefreshListener implements BaseViewModel.IServerFailureObserver, OnRefreshListener, OnLoadMoreListener {

    // selects which failure handling this shared listener performs
    public final int type;
    public final TaskIntegralFragment fragment;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, so the goods observer replaces the list instead of
        // appending.
        fragment.page = 1;
        fragment.loadData();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with lastPage 45 and 20 items loaded, page goes from 1 to 2; with 45 loaded,
        // the layout stops with no more data and page stays unchanged.
        if (fragment.goodsList.size() < fragment.lastPage) {
            fragment.page++;
            fragment.loadData();
            return;
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public final void onFailure2(Throwable throwable, int errorCode, String msg) {
        switch (this.type) {
            case 0:
                fragment.hideLoading();
                fragment.showToast(msg);
                return;
            case 1:
                fragment.hideLoading();
                fragment.showToast(msg);
                return;
            default:
                fragment.hideLoading();
                return;
        }
    }

    public TaskIntegralRefreshListener(TaskIntegralFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
