/*
 * Exposes items by index, as a count and as a whole list, and accepts a RecyclerView adapter, or
 * null, to bind.
 */
package com.calverex.smart.home.adv.api;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SimpleList<T> {

    void bindAdapter(@Nullable RecyclerView.Adapter<?> adapter);
    T getItem(int index);
    int getItemCount();

    @NotNull List<T> getList();
}
