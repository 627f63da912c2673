package com.aldetec.hanwei.common.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two stacked panels: the front one (first child) shows first; opening slides it up and brings the
 * one behind it (second child) in from below. The listener hears each change of status.
 */
public class SlideDetailsLayout extends FrameLayout {
    public static final long DURATION = 300L;

    public enum Status {
        /** the front panel shows */
        CLOSE,
        /** the panel behind shows */
        OPEN
    }

    public interface OnSlideDetailsListener {
        void onSlideStatusChanged(Status status);
    }

    public Status status = Status.CLOSE;
    public OnSlideDetailsListener listener;
    public boolean noTouch;
    public boolean canSlide = true;
    public float offset;
    public ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * true keeps touches from reaching the panels.
     */
    public void setNoTuch(boolean noTouch) {
        this.noTouch = noTouch;
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return noTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return noTouch || super.onTouchEvent(event);
    }

    /** Shows the panel behind. */
    public void slideToBottom(boolean smooth) {
        smoothOpen(smooth);
    }

    /** Shows the front panel again. */
    public void slideToTop(boolean smooth) {
        smoothClose(smooth);
    }

    public void smoothOpen(boolean smooth) {
        if (status != Status.OPEN && canSlide) {
            moveTo(-getHeight(), smooth, Status.OPEN);
        }
    }

    public void smoothClose(boolean smooth) {
        if (status != Status.CLOSE) {
            moveTo(0, smooth, Status.CLOSE);
        }
    }

    public final void moveTo(float target, boolean smooth, final Status next) {
        if (animator != null) {
            animator.cancel();
        }
        status = next;
        if (!smooth) {
            applyOffset(target);
            notifyStatus();
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(DURATION);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.start();
        notifyStatus();
    }

    public final void applyOffset(float value) {
        offset = value;
        View front = getChildCount() > 0 ? getChildAt(0) : null;
        View behind = getChildCount() > 1 ? getChildAt(1) : null;
        if (front != null) {
            front.setTranslationY(value);
        }
        if (behind != null) {
            behind.setTranslationY(getHeight() + value);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(status == Status.OPEN ? -getHeight() : 0);
    }

    public final void notifyStatus() {
        if (listener != null) {
            listener.onSlideStatusChanged(status);
        }
    }
}
