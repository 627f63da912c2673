package com.calverex.smart.camera.uiview.slideunlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * "Slide to unlock": a knob the user drags from the left end of a track. Let go before the right
 * end and it springs back; reach the right end and the listener is told once, until reset.
 */
public class SlideUnlockView extends View {
    /** Told when the knob reaches the end of the track. */
    public interface OnSwipeUnlockListener {
        void onSwipeUnlock();
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knob = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnSwipeUnlockListener listener;
    private float offset;
    private float downX;
    private boolean dragging;
    private boolean unlocked;

    public SlideUnlockView(Context context) {
        this(context, null);
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        track.setColor(0x33FFFFFF);
        knob.setColor(Color.WHITE);
    }

    public void setOnSwipeUnlockListener(OnSwipeUnlockListener listener) {
        this.listener = listener;
    }

    /** Puts the knob back at the start so that the view can unlock again. */
    public void reset() {
        unlocked = false;
        dragging = false;
        offset = 0;
        invalidate();
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    private float knobSize() {
        return getHeight();
    }

    private float maxOffset() {
        return Math.max(0, getWidth() - knobSize());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (unlocked || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > offset + knobSize()) {
                    return false;
                }
                dragging = true;
                downX = event.getX() - offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    offset = Math.max(0, Math.min(maxOffset(), event.getX() - downX));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (maxOffset() > 0 && offset >= maxOffset()) {
                        unlocked = true;
                        if (listener != null) {
                            listener.onSwipeUnlock();
                        }
                    } else {
                        offset = 0;
                    }
                    invalidate();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, track);
        canvas.drawCircle(offset + radius, radius, radius * 0.85f, knob);
    }
}
