/*
 * Points the list's load-more footer at the common normal layout and names, by resource id, the
 * child views for its loading, load-failed and load-ended states. HomeLoadMoreView returns the
 * same three ids and differs only in its layout.
 */
package com.belnovia.belnovia.widget.loadmore;

import com.belnovia.library.adapter.base.loadmore.LoadMoreView;
import com.belnovia.belnovia.R;

public final class CustomLoadMoreView extends LoadMoreView {
        @Override
        public final int getLayoutId() {
            return R.layout.common_nomal_view_load_more;
        }

        @Override
        public final int getLoadingViewId() {
            return R.id.ll_load_more_loading_view;
        }

        @Override
        public final int getLoadFailViewId() {
            return R.id.fl_load_more_load_fail_view;
        }

        @Override
        public final int getLoadEndViewId() {
            return R.id.load_more_load_end_view;
        }
    }
