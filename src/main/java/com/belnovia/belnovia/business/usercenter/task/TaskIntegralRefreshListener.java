package com.belnovia.belnovia.business.usercenter.task;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Refresh, load-more and failure callbacks for the points-mall fragment. Type affects only the
 * failure handling.
 */
public final class TaskIntegralRefreshListener implements BaseViewModel.IServerFailureObserver, OnRefreshListener, OnLoadMoreListener {

    // selects which failure handling this shared listener performs
    public final int type;
    public final TaskIntegralFragment fragment;

    @Override // com.scwang.smartrefresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts at page 1.
        fragment.page = 1;
        fragment.loadData();
    }

    @Override // com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // More items are requested only while fewer are loaded than lastPage. For example, 20
        // loaded out of 45 requests the next page.
        if (fragment.goodsList.size() < fragment.lastPage) {
            fragment.page++;
            fragment.loadData();
            return;
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override // com.aldetec.hanwei.common.base.viewmodel.BaseViewModel.IServerFailureObserver
    public final void onFailure2(Throwable th, int i, String str) {
        switch (this.type) {
            case 0:
                fragment.hideLoading();
                fragment.showToast(str);
                return;
            case 1:
                fragment.hideLoading();
                fragment.showToast(str);
                return;
            // Other types hide the loading indicator without showing the server message.
            default:
                fragment.hideLoading();
                return;
        }
    }

    public TaskIntegralRefreshListener(TaskIntegralFragment taskIntegralFragment, int i) {
        this.type = i;
        this.fragment = taskIntegralFragment;
    }
}
