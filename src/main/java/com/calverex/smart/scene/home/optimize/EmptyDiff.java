/*
 * Tells RecyclerView's DiffUtil how to compare Integer list entries. Two entries count as the same
 * item, and as having the same contents, exactly when their int values are equal, so a changed
 * number shows up as a removal plus an insertion.
 */
package com.calverex.smart.scene.home.optimize;

import androidx.recyclerview.widget.DiffUtil;

import org.jetbrains.annotations.NotNull;

final class EmptyDiff extends DiffUtil.ItemCallback<Integer> {

    @NotNull
    public static final EmptyDiff INSTANCE = new EmptyDiff();

    private EmptyDiff() {
    }

    public boolean areItemsTheSame(int oldItem, int newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areItemsTheSame(Integer oldItem, Integer newItem) {
        return areItemsTheSame(oldItem.intValue(), newItem.intValue());
    }

    public boolean areContentsTheSame(int oldItem, int newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(Integer oldItem, Integer newItem) {
        return areContentsTheSame(oldItem.intValue(), newItem.intValue());
    }
}
