package com.belnovia.belnovia.widget.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view the user can drag; on release it slides to the nearer side edge of its parent.
 * A tap without a drag calls onViewClicked. Subclasses hold the content (a mini player) and
 * pause, resume and release it through the hooks below.
 */
public class FloatingMagnetView extends FrameLayout {
    public static final int MARGIN_EDGE = 13;
    public static final long MOVE_DURATION = 300L;

    public float downRawX;
    public float downRawY;
    public float downX;
    public float downY;
    public boolean dragged;
    public final int touchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragged = false;
                animate().cancel();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragged && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                dragged = true;
                setX(downX + dx);
                setY(clampY(downY + dy));
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    moveToEdge();
                } else {
                    onViewClicked();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragged) {
                    moveToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Keeps the view inside its parent's height.
     */
    public final float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return y;
        }
        float max = parent.getHeight() - getHeight();
        return Math.max(0f, Math.min(y, Math.max(0f, max)));
    }

    /**
     * Slides to the left or right edge of the parent, whichever the view's centre is nearer.
     */
    public final void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float centre = getX() + getWidth() / 2f;
        float targetX = centre < parent.getWidth() / 2f
                ? MARGIN_EDGE
                : parent.getWidth() - getWidth() - MARGIN_EDGE;
        animate().x(targetX).setDuration(MOVE_DURATION).start();
    }

    public final void pause() {
        pausePlayback();
    }

    public final void resume() {
        resumePlayback();
    }

    /**
     * Tapped without dragging.
     */
    public void onViewClicked() {
    }

    public void pausePlayback() {
    }

    public void resumePlayback() {
    }

    /**
     * Frees what the content holds; called before the view leaves its parent for good.
     */
    public void release() {
    }
}
