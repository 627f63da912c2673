/*
 * Tracks which positions of a list are visible and reports changes to an OnScrollStatusListener.
 * For a RecyclerView, scrollListener reads the first and last visible positions from its
 * LinearLayoutManager on each scroll and passes them to updateVisibleRange.
 * AbsListViewScrollListener calls the same static method. updateVisibleRange compares the new
 * start with the stored one, fires a callback for each position between them, then stores the new
 * bounds.
 */
package com.belnovia.belnovia.business.classification.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * 监听列表里的Item滑入，滑出的回调
 */
public class OnItemEnterOrExitVisibleHelper {

    /**
     * A value of -1 means no range is recorded yet. The first update with stop above start only
     * stores the bounds and fires no callbacks.
     */
    public int firstVisiblePosition = -1;
    public int lastVisiblePosition;

    // 滚动过程中该方法会回调多次
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The cast needs a LinearLayoutManager or a subclass, so other layout managers throw
            // ClassCastException. A missing layout manager skips the update.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // A last position of 0, or equal first and last positions, gives a count of 0 and
                // skips the update. First 2 and last 6 give 4 and update.
                int count = lastVisiblePosition == 0 ? 0 : lastVisiblePosition - firstVisiblePosition;
                if (count != 0) {
                    //有item在屏幕上出现或消失
                    updateVisibleRange(OnItemEnterOrExitVisibleHelper.this, firstVisiblePosition, lastVisiblePosition);
                }
            }
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // This runs for every new scroll state, not only idle, and uses scrollStatusListener
            // directly, so the listener must be assigned before any state change.
            scrollStatusListener.onScrollIdle();
        }
    };

    public static void updateVisibleRange(OnItemEnterOrExitVisibleHelper helper, int start, int stop) {
        Objects.requireNonNull(helper);
        // Only ranges where stop exceeds start are handled. One visible item or an inverted pair
        // leaves the stored range as it was.
        int step = stop - start;
        if (step > 0) {
            if (helper.firstVisiblePosition == -1) {
                //第一次滑动到非0
                helper.firstVisiblePosition = start;
                helper.lastVisiblePosition = stop;
                for (int pos = helper.firstVisiblePosition; pos < helper.lastVisiblePosition + 1; pos++) {
                }
            } else {
                //1.先更新开头部分
                if (start != helper.firstVisiblePosition) {
                    // With a stored first of 3, a start of 5 calls onItemEnter(3) and
                    // onItemEnter(4), while a start of 1 calls onItemExit(1) and onItemExit(2).
                    if (start > helper.firstVisiblePosition) {
                        for (int i = helper.firstVisiblePosition; i < start; i++) {
                            if (helper.scrollStatusListener != null) {
                                helper.scrollStatusListener.onItemEnter(i);
                            }
                        }
                    } else {
                        for (int i = start; i < helper.firstVisiblePosition; i++) {
                            if (helper.scrollStatusListener != null) {
                                helper.scrollStatusListener.onItemExit(i);
                            }
                        }
                    }
                    helper.firstVisiblePosition = start;
                }
                //2.再更新结尾部分
                if (stop != helper.lastVisiblePosition) {
                    if (stop > helper.lastVisiblePosition) {
                        for (int i = helper.lastVisiblePosition; i < stop; i++) {
                        }
                    } else {
                        for (int i = stop; i < helper.lastVisiblePosition; i++) {
                        }
                    }
                    helper.lastVisiblePosition = stop;
                }
            }
        }
    }

    /**
     * 监听滚动状态的监听
     */
    public interface OnScrollStatusListener {

        /**
         * 滚动状态变化时回调
         */
        void onScrollIdle();

        /**
         * @param position Item在列表里的position
         */
        void onItemEnter(int position);

        /**
         * @param position Item在列表里的position
         */
        void onItemExit(int position);
    }

    public OnScrollStatusListener scrollStatusListener;
}
