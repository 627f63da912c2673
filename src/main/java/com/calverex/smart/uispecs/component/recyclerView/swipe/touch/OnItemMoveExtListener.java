package com.calverex.smart.uispecs.component.recyclerView.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An OnItemMoveListener that also hears when an accepted move has been carried out.
 */
public interface OnItemMoveExtListener extends OnItemMoveListener {
    void onItemMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                     RecyclerView.ViewHolder target, int toPos, int x, int y);
}
