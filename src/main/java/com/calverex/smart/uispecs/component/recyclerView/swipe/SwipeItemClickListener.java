package com.calverex.smart.uispecs.component.recyclerView.swipe;

import android.view.View;

/**
 * Hears a tap on a row of a swipe menu list.
 */
public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
