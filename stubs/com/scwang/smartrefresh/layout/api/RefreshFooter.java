// Stand-in for SmartRefreshLayout 1.x (not served): a load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    default boolean setNoMoreData(boolean noMoreData) {
        return a(noMoreData);
    }

    /** Shows or hides the no-more-data look; true when the footer handles it. */
    default boolean a(boolean noMoreData) {
        return false;
    }
}
