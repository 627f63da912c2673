package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A thin bar filled from the start to the target (0-100) of its width. */
public class ProgressLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int target;

    public ProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1989FA);
    }

    public void setTarget(int progress) {
        target = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * target / 100f, getHeight(), paint);
    }
}
