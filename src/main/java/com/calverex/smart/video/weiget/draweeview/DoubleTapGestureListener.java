package com.calverex.smart.video.weiget.draweeview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A double tap on a zoomable picture zooms it in to twice its size, or back when it is zoomed. */
public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ZoomableDraweeView draweeView;

    public DoubleTapGestureListener(ZoomableDraweeView draweeView) {
        this.draweeView = draweeView;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            draweeView.zoomTo(draweeView.getZoomableController().getScaleFactor() > 1.01f ? 1f : 2f);
        }
        return true;
    }
}
