package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: an empty ring when off, a filled circle with a check mark when on. A click
 * toggles it, unless the caller has set its own click listener: that listener then takes the click
 * and sets the state itself (the LINE device list flips the box in its listener; rows that forward
 * a tap with performClick rely on the box's own toggle and its OnCheckedChangeListener). The change
 * can be shown with a short pop.
 */
public class CheckBoxWithAnim extends View {
    private static final int COLOR_ON = 0xFFFF5A28;
    private static final int COLOR_OFF = 0x4D000000;
    private static final long ANIM_DURATION = 150;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBoxWithAnim checkBox, boolean isChecked);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCheck = new Path();
    private boolean mChecked;
    private boolean mSupportAnimate = true;
    private OnCheckedChangeListener mListener;

    public CheckBoxWithAnim(Context context) {
        this(context, null);
    }

    public CheckBoxWithAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        if (!hasOnClickListeners()) {
            setChecked(!mChecked, mSupportAnimate);
        }
        return super.performClick();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, mSupportAnimate);
    }

    /** Sets the state; the listener hears only real changes. */
    public void setChecked(boolean checked, boolean animate) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (animate) {
            setScaleX(0.8f);
            setScaleY(0.8f);
            animate().scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION).start();
        }
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    /** Whether changes pop when they happen. */
    public void setSupportAnimate(boolean supportAnimate) {
        mSupportAnimate = supportAnimate;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = getResources().getDisplayMetrics().density * 1.5f;
        float radius = Math.min(cx, cy) - stroke;
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_ON);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(0xFFFFFFFF);
            mCheck.reset();
            mCheck.moveTo(cx - radius * 0.45f, cy);
            mCheck.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            mCheck.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(mCheck, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(COLOR_OFF);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
