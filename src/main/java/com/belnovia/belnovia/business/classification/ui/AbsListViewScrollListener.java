/*
 * Bridges an AbsListView's scroll callbacks to OnItemEnterOrExitVisibleHelper. Each onScroll
 * passes the current first and last visible positions on, and scroll-state changes are ignored.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.widget.AbsListView;

/**
 * 监听列表里的Item滑入，滑出的回调
 */
class AbsListViewScrollListener implements AbsListView.OnScrollListener {
    public OnItemEnterOrExitVisibleHelper helper;


    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int lastVisiblePosition = view.getLastVisiblePosition();
        // The helper field has to be assigned first, because updateVisibleRange calls
        // Objects.requireNonNull on it and throws otherwise.
        OnItemEnterOrExitVisibleHelper.updateVisibleRange(helper, firstVisiblePosition, lastVisiblePosition);
    }
}
