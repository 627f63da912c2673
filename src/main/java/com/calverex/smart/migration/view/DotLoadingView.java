/*
 * Draws three dots in a row, centred in the view, and animates them by moving the fully opaque dot
 * one place to the right on each tick. A single-thread scheduler started on attach runs a
 * DotLoadingRunnable after 500 ms and then every 800 ms. The runnable increases playTimes and asks
 * for a redraw through postInvalidate, because it runs off the UI thread. Detaching cancels the
 * task and shuts the executor down, and the next attach builds a new one.
 */
package com.calverex.smart.migration.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.theme.ThingTheme;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DotLoadingView extends View {

    public ScheduledFuture scheduleGetScanLists;
    /**
     * All three paints share one theme color and differ only in alpha: 51, 127 and 255 out of 255,
     * about 20, 50 and 100 percent.
     */
    private Paint paint100;
    private Paint paint50;
    private Paint paint20;

    private int mViewCenterX;// 控件中心的 x 坐标
    private int mViewCenterY;// 控件中心的 y 坐标
    /**
     * Replaced in onAttachedToWindow once a detach has shut it down, because a shut-down executor
     * rejects new tasks.
     */
    private ScheduledExecutorService scheduleService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Only increases and is read modulo 3 in onDraw.
     */
    private int playTimes = 0;
    /**
     * Holds the view only weakly, so the scheduled task does not keep a discarded view in memory.
     */
    private Runnable runnable = new DotLoadingRunnable(this);

    private float radius;

    private float dotDistance;

    private Paint getPaintWithAlpha(int alpha) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#3899FD"));
        paint.setColor(ThingTheme.INSTANCE.getM4());
        paint.setAntiAlias(true);
        // Alpha is set after the color because setColor would overwrite the alpha value.
        paint.setAlpha(alpha);
        return paint;
    }

    private void init() {
        paint20 = getPaintWithAlpha(51);
        paint50 = getPaintWithAlpha(127);
        paint100 = getPaintWithAlpha(255);
        // With density 3, dip2px(7) is 21, so radius is 21 / 2 = 10 after integer division and
        // dotDistance is 21 + 10 = 31 px between the centres of neighbouring dots.
        radius = dip2px(getContext(), 7) / 2;
        dotDistance = dip2px(getContext(), 7) + radius;
    }

    public void increaseTimes() {
        playTimes++;
        postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach after a detach finds the old executor shut down, so a new one is built before
        // scheduling.
        if (scheduleService.isShutdown()) {
            scheduleService = Executors.newSingleThreadScheduledExecutor();
        }
        scheduleGetScanLists = scheduleService.scheduleAtFixedRate(runnable, 500, 800, TimeUnit.MILLISECONDS);
    }

    public DotLoadingView(Context context) {
        super(context);
        init();
    }

    public DotLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel(true) also interrupts a tick that is already running, and shutdown then stops the
        // thread.
        if (scheduleGetScanLists != null) {
            scheduleGetScanLists.cancel(true);
        }
        if (scheduleService != null) {
            scheduleService.shutdown();
        }
    }

    public DotLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, for example 7 dp
        // at density 2.0 gives 14.5 and then 14.
        return (int) (dpValue * scale + 0.5F);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // the three dots cycle through the alpha levels as playTimes grows
        int darkIndex = (playTimes + 1) % 3;
        int middleIndex = (playTimes + 2) % 3;
        for (int i = 0; i < 3; i++) {
            Paint currentPaint = null;
            if (i == darkIndex) {
                currentPaint = paint20;
            } else if (i == middleIndex) {
                currentPaint = paint50;
            } else {
                currentPaint = paint100;
            }
            // Dot 0 is drawn left of centre, dot 1 at the centre and dot 2 to the right, each
            // dotDistance apart.
            if (i == 0) {
                canvas.drawCircle(mViewCenterX - dotDistance, mViewCenterY, radius, currentPaint);
            } else if (i == 1) {
                canvas.drawCircle(mViewCenterX, mViewCenterY, radius, currentPaint);
            } else {
                canvas.drawCircle(mViewCenterX + dotDistance, mViewCenterY, radius, currentPaint);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw relies on these centre values, so the dots are drawn around 0,0 until the first
        // layout has run.
        mViewCenterX = getMeasuredWidth() / 2;
        mViewCenterY = getMeasuredHeight() / 2;
    }

    public static class DotLoadingRunnable implements Runnable {
        private WeakReference<DotLoadingView> viewWeakReference;

        public DotLoadingRunnable(DotLoadingView view) {
            this.viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            // A view that has already been collected is skipped silently, and the task keeps
            // running until it is cancelled.
            DotLoadingView view = viewWeakReference.get();
            if (view != null) {
                view.increaseTimes();
            }
        }
    }
}
