/*
 * Abstract RecyclerView adapter base that keeps an untyped item list in mItems. It reports a count
 * of zero while that list is null and leaves setItems to subclasses.
 */
package com.calverex.smart.camera.uiview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonRecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List mItems = null;

    @Override
    public int getItemCount() {
        if (mItems == null)
            return 0;

        return mItems.size();
    }

    public abstract void setItems(List items);
}
