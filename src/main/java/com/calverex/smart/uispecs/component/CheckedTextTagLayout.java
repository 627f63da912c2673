package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tags (one TextView per item) laid out in rows that wrap, each tappable to select it. In single
 * select mode a tap selects the tag and unselects the one selected before; tapping the selected
 * tag unselects it. How a tag reads and looks is up to the BindProperty.
 */
public class CheckedTextTagLayout extends ViewGroup {

    private final List<Object> mItems = new ArrayList<>();
    private final List<Boolean> mSelected = new ArrayList<>();
    private boolean mSingleSelect;
    private OnTagItemChecked mOnItemChecked;
    private final int mSpacing;

    public CheckedTextTagLayout(Context context) {
        this(context, null);
    }

    public CheckedTextTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
    }

    public void setSingleSelect(boolean singleSelect) {
        mSingleSelect = singleSelect;
    }

    public void setOnItemChecked(OnTagItemChecked listener) {
        mOnItemChecked = listener;
    }

    /** Shows the items as tags, none selected. */
    public void setTags(List<?> items, BindProperty bindProperty) {
        setTags(items, null, bindProperty);
    }

    /** Shows the items as tags, those in selected selected (only the first of them in single select mode). */
    public void setTags(List<?> items, Collection<?> selected, BindProperty bindProperty) {
        removeAllViews();
        mItems.clear();
        mSelected.clear();
        if (items == null) {
            return;
        }
        boolean anySelected = false;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            boolean isSelected = selected != null && selected.contains(item) && !(mSingleSelect && anySelected);
            anySelected |= isSelected;
            mItems.add(item);
            mSelected.add(isSelected);
            TextView tag = new TextView(getContext());
            tag.setGravity(Gravity.CENTER);
            int padH = mSpacing * 2;
            tag.setPadding(padH, mSpacing / 2, padH, mSpacing / 2);
            if (bindProperty != null) {
                bindProperty.onCreateBindProperty(tag, item);
                bindProperty.onUpdateBindProperty(tag, item, isSelected);
            }
            final int position = i;
            tag.setOnClickListener(v -> a(this, position, item, bindProperty, tag, v));
            addView(tag);
        }
    }

    /** The selected item in single select mode (the first selected otherwise), or null. */
    public Object getSingleSelectedItem() {
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i)) {
                return mItems.get(i);
            }
        }
        return null;
    }

    /** The selected items, in their order. */
    public List<Object> getSelectedItems() {
        List<Object> selected = new ArrayList<>();
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i)) {
                selected.add(mItems.get(i));
            }
        }
        return selected;
    }

    /** A tap on the tag at position: toggles it (and in single select mode unselects the others). */
    public static void a(CheckedTextTagLayout layout, int position, Object item, BindProperty bindProperty,
                         TextView textView, View view) {
        layout.toggle(position, item, bindProperty, textView);
    }

    private void toggle(int position, Object item, BindProperty bindProperty, TextView textView) {
        if (position < 0 || position >= mSelected.size()) {
            return;
        }
        boolean nowSelected = !mSelected.get(position);
        if (mSingleSelect && nowSelected) {
            for (int i = 0; i < mSelected.size(); i++) {
                if (i != position && mSelected.get(i)) {
                    mSelected.set(i, false);
                    TextView other = (TextView) getChildAt(i);
                    if (bindProperty != null) {
                        bindProperty.onUpdateBindProperty(other, mItems.get(i), false);
                    }
                    if (mOnItemChecked != null) {
                        mOnItemChecked.onItemClick(other, i, mItems.get(i), false);
                    }
                }
            }
        }
        mSelected.set(position, nowSelected);
        if (bindProperty != null) {
            bindProperty.onUpdateBindProperty(textView, item, nowSelected);
        }
        if (mOnItemChecked != null) {
            mOnItemChecked.onItemClick(textView, position, item, nowSelected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + mSpacing;
            widest = Math.max(widest, x - mSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
