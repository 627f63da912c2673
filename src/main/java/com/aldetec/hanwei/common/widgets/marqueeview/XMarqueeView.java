package com.aldetec.hanwei.common.widgets.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * Shows the items of its adapter one after another, each for a few seconds. When the last item
 * has been shown and the first comes round again, the flipper listener is told, e.g. to load
 * newer items.
 */
public class XMarqueeView extends ViewFlipper implements XMarqueeViewAdapter.OnDataChangedListener {

    private static final int FLIP_INTERVAL_MS = 3000;

    private XMarqueeViewAdapter<?> adapter;

    private OnFlipperListener flipperListener;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.onDataChangedListener = this;
        onChanged();
    }

    public void setFlipperListener(OnFlipperListener flipperListener) {
        this.flipperListener = flipperListener;
    }

    @Override
    public void onChanged() {
        stopFlipping();
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(view, i);
            addView(view);
        }
        if (count > 1) {
            startFlipping();
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        // Back at the first item: one round is over.
        if (getDisplayedChild() == 0 && flipperListener != null) {
            flipperListener.onFlipped();
        }
    }

    public interface OnFlipperListener {
        void onFlipped();
    }
}
