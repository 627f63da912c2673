package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A flat bar filled to a fraction (0-1) of its width, as the cloud disk's used space. */
public class ProgressView extends View {
    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrack.setColor(Color.parseColor("#33FFFFFF"));
        mBar.setColor(Color.parseColor("#FF5AA5FF"));
    }

    /** Fills the bar to progress (0-1; values outside are clamped). */
    public void setProgress(float progress) {
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mTrack);
        canvas.drawRect(0, 0, getWidth() * mProgress, getHeight(), mBar);
    }
}
