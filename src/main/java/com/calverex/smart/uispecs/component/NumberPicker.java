package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A wheel to pick a whole number between a minimum and a maximum, shown through a formatter or as
 * given texts. The wheel itself is the platform's NumberPicker; this view adds the app's formatter
 * and change listener types and a way to turn typing off.
 */
public class NumberPicker extends FrameLayout {

    /** Turns a value into the text shown for it. */
    public interface Formatter {
        String format(int value);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    /** The text field in the middle of the wheel. */
    public static class CustomEditText extends AppCompatEditText {
        public CustomEditText(Context context) {
            super(context);
        }

        public CustomEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    private final android.widget.NumberPicker mWheel;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheel = new android.widget.NumberPicker(context);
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

    public String[] getDisplayedValues() {
        return mWheel.getDisplayedValues();
    }

    /** Texts shown instead of the values, one per value from min to max. */
    public void setDisplayedValues(String[] displayedValues) {
        mWheel.setDisplayedValues(displayedValues);
    }

    public boolean getWrapSelectorWheel() {
        return mWheel.getWrapSelectorWheel();
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        mWheel.setWrapSelectorWheel(wrapSelectorWheel);
    }

    private int mShowItemCount = 3;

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
                : (picker, oldVal, newVal) -> listener.onValueChange(NumberPicker.this, oldVal, newVal));
    }

    /** The value can then only be scrolled to, not typed. */
    public void disableInput() {
        mWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
