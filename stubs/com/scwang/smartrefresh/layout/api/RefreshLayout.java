// Stand-in for SmartRefreshLayout 1.x (not served): the 1.x layout as listeners and headers see it.
// It is the served 2.x kernel's RefreshLayout plus the 1.x forms that the app calls (the short
// names come from the app's own build of 1.x).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
    /** Settings that the default header and footer creators apply to each new layout. */
    RefreshLayout c();

    RefreshLayout d();

    RefreshLayout e();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);
}
