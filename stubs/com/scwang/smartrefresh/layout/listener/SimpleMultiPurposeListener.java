// Stand-in for SmartRefreshLayout 1.x (not served): a listener of every event with empty bodies;
// callers override the refresh (i) and load-more (g) events they want.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener implements OnRefreshListener, OnLoadMoreListener {
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        i(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        g(refreshLayout);
    }

    /** A refresh started. */
    public void i(@NonNull RefreshLayout refreshLayout) {
    }

    /** A load-more started. */
    public void g(@NonNull RefreshLayout refreshLayout) {
    }
}
