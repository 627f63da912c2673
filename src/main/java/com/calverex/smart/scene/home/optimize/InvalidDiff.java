/*
 * Gives DiffUtil an Integer comparison in which identity and contents both come down to int
 * equality. Each boxed override unboxes and hands off to its primitive twin, so a null entry in
 * either list throws NullPointerException during diffing.
 */
package com.calverex.smart.scene.home.optimize;

import androidx.recyclerview.widget.DiffUtil;

import org.jetbrains.annotations.NotNull;

final class InvalidDiff extends DiffUtil.ItemCallback<Integer> {

    @NotNull
    public static final InvalidDiff INSTANCE = new InvalidDiff();

    private InvalidDiff() {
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
