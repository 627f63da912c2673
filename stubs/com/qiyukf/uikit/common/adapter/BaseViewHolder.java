// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the view holder of one list row: its
//   layout, its views and how it shows an item.
package com.qiyukf.uikit.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder {
    protected View view;
    protected int position;
    private ListItemAdapter<?> adapter;

    public abstract int getResId();

    public abstract void inflate();

    public abstract void refresh(Object item);

    public View create(LayoutInflater inflater, ViewGroup parent, ListItemAdapter<?> adapter) {
        this.adapter = adapter;
        view = inflater.inflate(getResId(), parent, false);
        inflate();
        return view;
    }

    public void bind(int position, Object item) {
        this.position = position;
        refresh(item);
    }

    public <T extends View> T findView(int id) {
        return view.findViewById(id);
    }

    public ListItemAdapter<?> getAdapter() {
        return adapter;
    }
}
