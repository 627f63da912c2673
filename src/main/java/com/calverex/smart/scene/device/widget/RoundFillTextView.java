package com.calverex.smart.scene.device.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A pill-shaped label (a device category to filter by) whose fill colour is set in code.
 */
public class RoundFillTextView extends AppCompatTextView {

    private final GradientDrawable fill = new GradientDrawable();

    public RoundFillTextView(Context context) {
        this(context, null);
    }

    public RoundFillTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        fill.setCornerRadius(16 * density);
        setGravity(Gravity.CENTER);
        int horizontal = Math.round(12 * density);
        int vertical = Math.round(6 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        setBackground(fill);
    }

    /** The colour filling the label's rounded background. */
    public void setFillColor(int color) {
        fill.setColor(color);
        invalidate();
    }
}
