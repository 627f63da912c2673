/*
 * Records how far the horizontal tag row is scrolled, so that a later tag click can post that
 * state with its event.
 */
package com.belnovia.belnovia.business.community;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 选项标签列表滑动监听
 */
class CommunityChoiceFragment$15 extends RecyclerView.OnScrollListener {
    public final CommunityChoiceFragment fragment;

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast holds because initView2 gives this list a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.tagRecyclerView.getLayoutManager();
        // Child 0 is the first attached item view. Its left edge, which is negative when it is
        // partly scrolled out, together with its adapter position locates the scroll. An empty row
        // has no child, so the stored values stay as they were.
        View firstView = layoutManager.getChildAt(0);
        if (firstView != null) {
            fragment.tagScrollOffset = firstView.getLeft();
            fragment.tagScrollPosition = layoutManager.getPosition(firstView);
        }
    }

    public CommunityChoiceFragment$15(CommunityChoiceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
