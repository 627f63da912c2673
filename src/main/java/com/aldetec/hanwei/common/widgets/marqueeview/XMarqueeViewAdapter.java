package com.aldetec.hanwei.common.widgets.marqueeview;

import android.view.View;

import java.util.List;

/**
 * Items of an XMarqueeView. Replace dataList and call onDataChangedListener.onChanged() to show
 * the new items; the marquee sets itself as that listener in setAdapter.
 */
public abstract class XMarqueeViewAdapter<T> {

    public List<T> dataList;

    public OnDataChangedListener onDataChangedListener;

    /** Makes the view of one item; the marquee attaches it itself. */
    public abstract View onCreateView(XMarqueeView parent);

    /** Shows item position in a view made by onCreateView. */
    public abstract void onBindView(View view, int position);

    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
