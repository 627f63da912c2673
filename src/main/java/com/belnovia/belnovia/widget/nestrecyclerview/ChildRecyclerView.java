package com.belnovia.belnovia.widget.nestrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The inner list of a page that sits inside another scrolling list (the recommend and community
 * feeds under the home tabs). It scrolls on its own; {@link #isScrollTop} tells the outer list
 * when it may take the drag back.
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** True while the list shows its first row from the top. */
    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }
}
