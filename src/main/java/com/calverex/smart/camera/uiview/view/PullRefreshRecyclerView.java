package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks for a refresh when pulled past its start and for more when scrolled to its
 * end; stopRefresh ends a refresh in progress.
 */
public class PullRefreshRecyclerView extends RecyclerView {
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean loadingMore;

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullRefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE || onRefreshListener == null) {
                    return;
                }
                boolean horizontal = getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
                boolean atStart = horizontal ? !canScrollHorizontally(-1) : !canScrollVertically(-1);
                boolean atEnd = horizontal ? !canScrollHorizontally(1) : !canScrollVertically(1);
                if (atStart && !refreshing) {
                    refreshing = true;
                    onRefreshListener.onRefresh();
                } else if (atEnd && !loadingMore) {
                    loadingMore = true;
                    onRefreshListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Ends a refresh or a load in progress, so the next pull asks again. */
    public void stopRefresh() {
        refreshing = false;
        loadingMore = false;
    }
}
