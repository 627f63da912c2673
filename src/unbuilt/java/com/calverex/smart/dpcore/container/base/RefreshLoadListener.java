/*
 * Bridges the swipe layout's refresh and load-more callbacks to one ViewDPCContainer. A
 * pull-to-refresh calls onRefreshReload and a load-more calls loadMoreOrDisable on the held
 * container.
 */
package com.calverex.smart.dpcore.container.base;

import com.calverex.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

public final class RefreshLoadListener implements OnRefreshListener, OnLoadMoreListener {
    public final ViewDPCContainer container;

    public RefreshLoadListener(ViewDPCContainer container) {
        this.container = container;
    }

    @Override
    public final void onRefresh() {
        ViewDPCContainer.onRefreshReload(container);
    }

    @Override
    public final void onLoadMore() {
        ViewDPCContainer.loadMoreOrDisable(container);
    }
}
