/*
 * Describes a load-more footer in an abstract way. Subclasses give a layout and the ids of its
 * loading, failure and end views. The final setters show or hide each of those views through
 * BaseViewHolder.
 */
package com.belnovia.library.adapter.base.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.belnovia.library.adapter.base.BaseViewHolder;

/**
 * description :加载更多
 */
public abstract class LoadMoreView {

    // 加载状态
    public int state = 1;
    /**
     * Public defaults; nothing in this class changes this flag or state.
     */
    public boolean enabled = false;

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getLoadingViewId();

    @IdRes
    public abstract int getLoadFailViewId();

    @IdRes
    public abstract int getLoadEndViewId();

    public final void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setViewVisible(getLoadingViewId(), visible);
    }

    public final void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setViewVisible(getLoadFailViewId(), visible);
    }

    public final void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int id = getLoadEndViewId();
        // An id of 0 means the subclass has no end view, so the call is skipped. The loading and
        // failure setters make no such check.
        if (id != 0) {
            holder.setViewVisible(id, visible);
        }
    }

}
