package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check mark that only shows a state: the owner decides on click what it becomes and
 * sets it with setChecked (a click alone does not flip it).
 */
public class CheckBox extends View {
    private static final int COLOR_ON = 0xFFFF5A28;
    private static final int COLOR_OFF = 0x4D000000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mChecked;
    private boolean mHasStroke;
    private int mStrokeColor = 0xFFFFFFFF;

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
    }

    /** Whether a ring in the stroke colour is drawn around the box (to stand out on a coloured card). */
    public void setHasStroke(boolean hasStroke) {
        mHasStroke = hasStroke;
        invalidate();
    }

    public boolean getHasStroke() {
        return mHasStroke;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float stroke = r / 8f;
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        mPaint.setStyle(mChecked ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke, mPaint);
        if (mHasStroke) {
            mPaint.setColor(mStrokeColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke / 2f, mPaint);
        }
    }
}
