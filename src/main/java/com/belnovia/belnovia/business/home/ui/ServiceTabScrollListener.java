/*
 * Fades the fragment's scrollFadeView in as the recommendation list scrolls, writing the current
 * offset back into the fragment's scrollOffset.
 */
package com.belnovia.belnovia.business.home.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.util.StickUtil;

/**
 * 服务Tab Recommend 滚动监听
 */
class ServiceTabScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 当前fragment
     */
    public HomeServiceTabMarketFragment fragment;

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.scrollFadeView != null) {
            fragment.scrollOffset = StickUtil.getScrollOffset(recyclerView);
            // The alpha grows linearly over the first 400 units of offset and then stays at 1. For
            // example, an offset of 200 gives alpha 0.5, and 600 gives 1.
            if ( fragment.scrollOffset > 400) {
                fragment.scrollFadeView.setAlpha(1);
            } else {
                fragment.scrollFadeView.setAlpha((float) fragment.scrollOffset / 400);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Adds no behaviour; it only calls through to the default implementation.
        super.onScrollStateChanged(recyclerView, newState);
    }
}
