package com.belnovia.belnovia.widget.nestrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The outer list of a page whose last row holds a tab bar and a {@link ChildRecyclerView}. Once
 * that last row's top reaches the sticky height, the tabs are said to stick (the page shows its
 * own copy of them) and the listener hears it; scrolling back releases them.
 */
public class ParentRecyclerView extends RecyclerView {

    public interface Listener {
        void isToStick(boolean wheatherToStick);
    }

    public int stickyHeight;
    public Listener listener;
    public boolean stuck;

    public ParentRecyclerView(Context context) {
        this(context, null);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setStickyHeight(int stickyHeight) {
        this.stickyHeight = stickyHeight;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        boolean nowStuck = false;
        Adapter<?> adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() > 0 && getLayoutManager() != null) {
            View last = getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
            nowStuck = last != null && last.getTop() <= stickyHeight;
        }
        if (nowStuck != stuck) {
            stuck = nowStuck;
            if (listener != null) {
                listener.isToStick(nowStuck);
            }
        }
    }
}
