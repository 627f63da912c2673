/*
 * A RecyclerView whose height is capped by an optional maxHeight, read from XML or set in code; a
 * value of 0 or less leaves measuring unchanged.
 */
package com.calverex.smart.activator.ui.kit.viewutil;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.activator.ui.kit.R;

/**
 * @description Recycler View 最大高度处理View
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        // This constructor skips initialize, so mMaxHeight stays 0 and no cap applies until
        // setMaxHeight is called.
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int targetHeight = heightSpec;

        if (mMaxHeight > 0) {
            // The parent's spec is replaced, not combined: a parent's EXACTLY 300 with a max of
            // 500 becomes AT_MOST 500, so the list may measure taller than the parent asked.
            targetHeight = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, targetHeight);
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        // There is no requestLayout here, so a new value takes effect only on the next measure
        // pass.
        mMaxHeight = maxHeight;
    }
}
