/*
 * Fades a sticky header in as the list scrolls. Each scroll event stores the list's scroll offset
 * on the owning fragment and maps it to the header's alpha, which reaches full opacity at an
 * offset of 400. The fragment field has to be set before scrolling starts, and nothing happens
 * while the fragment has no header view.
 */
package com.belnovia.belnovia.business.home.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.util.StickUtil;

/**
 * @Description 首页RecyclerView滚动监听
 */
class HomeTabMarketFragment$4 extends RecyclerView.OnScrollListener {

    public HomeTabMarketFragment fragment;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.fragment.stickyHeaderView != null) {
            this.fragment.scrollOffset = StickUtil.getScrollOffset(recyclerView);
            float alpha;
            if (this.fragment.scrollOffset > 400) {
                alpha = 1f;
            } else {
                // Float division keeps the fraction: an offset of 100 gives alpha 0.25, and 200
                // gives 0.5.
                alpha = this.fragment.scrollOffset / 400f; // 0~400递增，返回0~1,透明到实体
            }
            this.fragment.stickyHeaderView.setAlpha(alpha);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
