package com.calverex.smart.gallery.preview.widget.draweeview;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tap handling of a zoomable picture: a double tap zooms in to twice the size at the tapped point
 * (not beyond the max scale), or back to 1x when already zoomed in.
 */
public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final long DURATION_MS = 300;

    private final ZoomableDraweeViewSupport draweeView;

    public DoubleTapGestureListener(ZoomableDraweeViewSupport draweeView) {
        this.draweeView = draweeView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        AbstractAnimatedZoomableController controller = draweeView.getZoomableController();
        PointF point = new PointF(e.getX(), e.getY());
        if (controller.getScaleFactor() > 1.01f) {
            controller.zoomToPoint(1f, point, DURATION_MS);
        } else {
            controller.zoomToPoint(Math.min(2f, controller.getMaxScaleFactor()), point, DURATION_MS);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return super.onSingleTapConfirmed(e);
    }
}
