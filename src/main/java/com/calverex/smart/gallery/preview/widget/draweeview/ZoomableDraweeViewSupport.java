package com.calverex.smart.gallery.preview.widget.draweeview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeView;

/**
 * A picture view the user can pinch to zoom, drag while zoomed and double tap (through the tap
 * listener). While zoomed in it keeps the touches from the parent (a pager) unless touch
 * interception while zoomed is allowed.
 */
public class ZoomableDraweeViewSupport extends DraweeView<GenericDraweeHierarchy> {
    private final AnimatedController zoomableController = new AnimatedController();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;
    private GestureDetector tapDetector;
    private boolean allowTouchInterceptionWhileZoomed = true;
    private boolean longpressEnabled = true;

    public ZoomableDraweeViewSupport(Context context) {
        this(context, null);
    }

    public ZoomableDraweeViewSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).build());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomableController.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoomableController.isIdentity()) return false;
                zoomableController.translateBy(-distanceX, -distanceY);
                return true;
            }
        });
    }

    public AbstractAnimatedZoomableController getZoomableController() {
        return zoomableController;
    }

    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        allowTouchInterceptionWhileZoomed = allow;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        longpressEnabled = enabled;
        if (tapDetector != null) tapDetector.setIsLongpressEnabled(enabled);
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        if (listener == null) {
            tapDetector = null;
            return;
        }
        tapDetector = new GestureDetector(getContext(), listener);
        tapDetector.setIsLongpressEnabled(longpressEnabled);
        tapDetector.setOnDoubleTapListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        zoomableController.setViewBounds(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(zoomableController.current);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (tapDetector != null) handled = tapDetector.onTouchEvent(event);
        handled |= scaleDetector.onTouchEvent(event);
        handled |= dragDetector.onTouchEvent(event);
        if (!zoomableController.isIdentity() && !allowTouchInterceptionWhileZoomed) {
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    /** Shows transform changes, animated ones by interpolating from the shown matrix. */
    private final class AnimatedController extends AbstractAnimatedZoomableController {
        final Matrix current = new Matrix();
        private ValueAnimator animator;

        @Override
        protected void onTransformChanged(boolean animated, long durationMs) {
            if (animator != null) animator.cancel();
            if (!animated || durationMs <= 0) {
                current.set(transform);
                invalidate();
                return;
            }
            final float[] from = new float[9];
            final float[] to = new float[9];
            final float[] now = new float[9];
            current.getValues(from);
            transform.getValues(to);
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(durationMs);
            animator.addUpdateListener(a -> {
                float f = (float) a.getAnimatedValue();
                for (int i = 0; i < 9; i++) now[i] = from[i] + (to[i] - from[i]) * f;
                current.setValues(now);
                invalidate();
            });
            animator.start();
        }
    }
}
