package com.calverex.smart.video.weiget.draweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/** A picture view the user can pinch to zoom (1x to 4x); taps go to the tap listener. */
public class ZoomableDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 4f;
    private GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private DefaultZoomableController zoomableController = new DefaultZoomableController();
    {
        zoomableController.setMaxScaleFactor(MAX_SCALE);
    }
    private boolean allowTouchInterceptionWhileZoomed = true;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public DefaultZoomableController getZoomableController() {
        return zoomableController;
    }

    /** The controller's max scale factor bounds the zoom (4x without a controller of its own). */
    public void setZoomableController(DefaultZoomableController zoomableController) {
        this.zoomableController = zoomableController;
    }

    /** False: while zoomed in, a parent (a pager) may not take the touches. */
    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        allowTouchInterceptionWhileZoomed = allow;
    }

    /** Zooms to the scale, kept within 1 and the max scale. */
    public void zoomTo(float to) {
        scale = zoomableController.setScaleFactor(to);
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        tapDetector = listener == null ? null : new GestureDetector(getContext(), listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!allowTouchInterceptionWhileZoomed && scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (tapDetector != null) {
            handled |= tapDetector.onTouchEvent(event);
        }
        return handled || super.onTouchEvent(event);
    }
}
