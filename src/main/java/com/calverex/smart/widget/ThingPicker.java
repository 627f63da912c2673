package com.calverex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

/**
 * A wheel to pick a whole number between a minimum and a maximum, each value shown through the
 * formatter. The wheel itself is the platform's NumberPicker; this view gives it the app's
 * formatter and change listener types and a count of rows shown at once.
 */
public class ThingPicker extends FrameLayout {

    /** Turns a value into the text shown for it. */
    public interface Formatter {
        String format(int value);
    }

    public interface OnValueChangeListener {
        void onValueChange(ThingPicker picker, int oldVal, int newVal);
    }

    private final NumberPicker mWheel;
    private int mShowItemCount = 3;

    public ThingPicker(Context context) {
        this(context, null);
    }

    public ThingPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheel = new NumberPicker(context);
        mWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        addView(mWheel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public int getMinValue() {
        return mWheel.getMinValue();
    }

    public void setMinValue(int minValue) {
        mWheel.setMinValue(minValue);
    }

    public int getMaxValue() {
        return mWheel.getMaxValue();
    }

    public void setMaxValue(int maxValue) {
        mWheel.setMaxValue(maxValue);
    }

    public int getValue() {
        return mWheel.getValue();
    }

    public void setValue(int value) {
        mWheel.setValue(value);
    }

    public boolean getWrapSelectorWheel() {
        return mWheel.getWrapSelectorWheel();
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        mWheel.setWrapSelectorWheel(wrapSelectorWheel);
    }

    public int getShowItemCount() {
        return mShowItemCount;
    }

    /** How many rows the wheel shows at once; the picker is made tall enough for them. */
    public void setShowItemCount(int showItemCount) {
        mShowItemCount = showItemCount;
        mWheel.setMinimumHeight(Math.round(showItemCount * 40 * getResources().getDisplayMetrics().density));
    }

    public void setFormatter(final Formatter formatter) {
        mWheel.setFormatter(formatter == null ? null : formatter::format);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        mWheel.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(ThingPicker.this, oldVal, newVal));
    }
}
