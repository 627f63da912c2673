/*
 * Concrete load-more footer that points LoadMoreView at the library's bundled layout and its three
 * view ids. The base class's visibility setters then act on those views.
 */
package com.belnovia.library.adapter.base.loadmore;

import com.belnovia.library.R;

public final class SimpleLoadMoreView extends LoadMoreView {
    @Override
    public final int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    public final int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public final int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public final int getLoadEndViewId() {
        // Generated resource ids are non-zero, so setLoadEndVisible always toggles this view.
        return R.id.load_more_load_end_view;
    }

}
