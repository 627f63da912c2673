package com.aldetec.hanwei.common.widgets.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}, one per item.
 */
public abstract class TagAdapter<T> {

    public List<T> data;
    public TagFlowLayout flowLayout;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(int position, T item);

    /** Rebuilds the tags of the layout the adapter is set on. */
    public void notifyDataChanged() {
        if (flowLayout != null) {
            flowLayout.changeAdapter();
        }
    }
}
