package com.calverex.smart.video.weiget.draweeview;

/** How far a zoomable picture may be zoomed, and how far it is now (1 = fitted). */
public class DefaultZoomableController {
    private float maxScaleFactor = 2f;
    private float scaleFactor = 1f;

    public float getMaxScaleFactor() {
        return maxScaleFactor;
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        this.maxScaleFactor = maxScaleFactor;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /** Sets the zoom, kept between 1 and the max scale factor; returns the zoom set. */
    public float setScaleFactor(float scaleFactor) {
        this.scaleFactor = Math.max(1f, Math.min(maxScaleFactor, scaleFactor));
        return this.scaleFactor;
    }
}
