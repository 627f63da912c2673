/*
 * Passes the adapter's load-more request to loadData. Because the list observer has already
 * advanced page, this requests the next page.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import com.belnovia.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final ExchangeListActivity activity;

    LoadMoreListener(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadData();
    }
}
