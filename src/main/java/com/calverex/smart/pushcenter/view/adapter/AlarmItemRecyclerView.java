/*
 * A RecyclerView that can cap its measured height and that reports its scroll position relative to
 * the end of its content. A maxHeight read from the XML attributes turns the height spec into
 * AT_MOST that value. After each scroll the view checks whether the visible window reaches the end
 * of the scroll range and calls the registered callback with onBottom or onOntBotton.
 */
package com.calverex.smart.pushcenter.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.pushcenter.R;

public class AlarmItemRecyclerView extends RecyclerView {

    private OnBottomCallback mOnBottomCallback;
    /**
     * This constructor does not call initialize, so mMaxHeight stays 0 and no height cap applies.
     */
    public AlarmItemRecyclerView(Context context) {
        super(context);
    }

    private int mMaxHeight;

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightRecyclerView);
        // mMaxHeight starts at 0 and is the fallback; MATCH_PARENT and WRAP_CONTENT are negative
        // constants, so they leave the cap off just like a missing attribute.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);

        typedArray.recycle();

    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // The incoming heightSpec is dropped: with a 600px cap the view measures to at most
            // 600px, whatever the parent's spec was.
            int maxHeightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, maxHeightSpec);
            return;
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (mOnBottomCallback == null) {
            return;
        }
        if (isSlideToBottom()) {
            mOnBottomCallback.onBottom();
        } else {
            mOnBottomCallback.onOntBotton();
        }
    }

    public AlarmItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public AlarmItemRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }


    public boolean isSlideToBottom() {
        int verticalScrollRange = this.computeVerticalScrollRange();
        int verticalOffset = this.computeVerticalScrollOffset();


        int verticalScrollExtent = this.computeVerticalScrollExtent();

        int offset = verticalScrollExtent + verticalOffset;


        // Example: range 1000, extent 400 and offset 600 give 1000 >= 1000, so the view counts as
        // scrolled to the bottom.
        return offset >= verticalScrollRange;
    }

    public void setonScrollCallback(OnBottomCallback onBottomCallback) {
        mOnBottomCallback = onBottomCallback;
    }
}
