package com.calverex.smart.camera.uiview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The "speaking" indicator of the one-way talk: a dot in the middle (the indicator) and, while
 * the phone talks, rings that grow out of it and fade.
 */
public class RippleGroupView extends View {
    private static final int RINGS = 3;
    private static final long WAVE_MS = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean indicatorShown;
    private ValueAnimator wave;
    private float phase;

    public RippleGroupView(Context context) {
        this(context, null);
    }

    public RippleGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    /** Shows the indicator (and the view). */
    public void showMonidicator() {
        indicatorShown = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void dismissMonidicator() {
        indicatorShown = false;
        invalidate();
    }

    public boolean isMonidicatorShown() {
        return indicatorShown;
    }

    /** Starts the growing rings; they run until clearWaveAnimation. */
    public void showWaveAnimation() {
        if (wave != null && wave.isRunning()) {
            return;
        }
        wave = ValueAnimator.ofFloat(0f, 1f);
        wave.setDuration(WAVE_MS);
        wave.setRepeatCount(ValueAnimator.INFINITE);
        wave.setInterpolator(new LinearInterpolator());
        wave.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        wave.start();
    }

    public void clearWaveAnimation() {
        if (wave != null) {
            wave.cancel();
            wave = null;
        }
        phase = 0f;
        invalidate();
    }

    public boolean isWaving() {
        return wave != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        clearWaveAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        float dot = max / 4f;
        if (wave != null) {
            for (int i = 0; i < RINGS; i++) {
                float f = (phase + (float) i / RINGS) % 1f;
                paint.setAlpha((int) (120 * (1f - f)));
                canvas.drawCircle(cx, cy, dot + (max - dot) * f, paint);
            }
        }
        if (indicatorShown) {
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, dot, paint);
        }
    }
}
