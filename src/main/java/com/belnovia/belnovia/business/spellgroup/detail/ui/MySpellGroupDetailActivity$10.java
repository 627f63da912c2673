/*
 * Load-more handler for the detail page's refresh layout. Each pull asks the recommendation
 * fragment for its next page. It then checks hasMoreData and either ends the gesture normally or
 * marks the layout as having no more data.
 */
package com.belnovia.belnovia.business.spellgroup.detail.ui;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;

class MySpellGroupDetailActivity$10 implements OnLoadMoreListener {

  public final GoodsRecommendFragment fragment;

  @Override
  public final void onLoadMore(@NonNull RefreshLayout layout) {
    this.fragment.loadNextPage();
    if(this.fragment.hasMoreData()) {
      layout.finishLoadMore();
    } else {
      layout.finishLoadMoreWithNoMoreData();
    }

  }

    public MySpellGroupDetailActivity$10(GoodsRecommendFragment fragment) {
        this.fragment = fragment;
    }
}
