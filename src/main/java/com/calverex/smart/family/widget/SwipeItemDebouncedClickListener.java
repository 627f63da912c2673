/*
 * Wraps a swipe-list item click listener so that after one forwarded click, further clicks on any
 * item are dropped for 1000 ms; a click at 0 ms is forwarded, one at 400 ms is ignored, and one at
 * 1100 ms is forwarded again.
 */
package com.calverex.smart.family.widget;

import android.view.View;

import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeItemClickListener;

public class SwipeItemDebouncedClickListener implements SwipeItemClickListener {
    private boolean isDebouncedClicked = false;
    public SwipeItemClickListener swipeItemclickListener;

    public SwipeItemDebouncedClickListener(SwipeItemClickListener swipeItemLitener) {
        swipeItemclickListener = swipeItemLitener;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (!isDebouncedClicked) {
            itemView.postDelayed(() -> isDebouncedClicked = false, 1000);
            swipeItemclickListener.onItemClick(itemView, position);
            isDebouncedClicked = true;
        }
    }
}
