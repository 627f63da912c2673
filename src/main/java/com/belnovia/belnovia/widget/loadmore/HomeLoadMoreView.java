/*
 * Points the load-more footer at the common home layout and names the child views for its loading,
 * load-failed and load-ended states. The three ids match CustomLoadMoreView, so both layouts must
 * declare all three views.
 */
package com.belnovia.belnovia.widget.loadmore;

import com.belnovia.library.adapter.base.loadmore.LoadMoreView;
import com.belnovia.belnovia.R;

public class HomeLoadMoreView extends LoadMoreView {
        @Override
        public final int getLayoutId() {
            return R.layout.common_home_view_load_more;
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
