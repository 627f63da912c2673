package com.calverex.smart.gallery.preview.widget.draweeview;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * The zoom state of a zoomable picture: a transform (scale and offset) kept between 1x and the
 * max scale factor, with the picture kept covering the view where it is larger than the view.
 * Subclasses decide how a change is shown: at once or animated.
 */
public abstract class AbstractAnimatedZoomableController {
    protected final Matrix transform = new Matrix();
    protected final RectF viewBounds = new RectF();
    protected float maxScaleFactor = 2f;
    protected float minScaleFactor = 1f;
    private final float[] values = new float[9];

    public void setMaxScaleFactor(float maxScaleFactor) {
        this.maxScaleFactor = Math.max(minScaleFactor, maxScaleFactor);
    }

    public float getMaxScaleFactor() {
        return maxScaleFactor;
    }

    public void setViewBounds(float width, float height) {
        viewBounds.set(0, 0, width, height);
        limit(transform);
        onTransformChanged(false, 0);
    }

    public Matrix getTransform() {
        return transform;
    }

    public float getScaleFactor() {
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public boolean isIdentity() {
        return transform.isIdentity();
    }

    /** Scales by factor about the focus point (view coordinates), within the limits. */
    public void zoomBy(float factor, float focusX, float focusY) {
        Matrix next = new Matrix(transform);
        float target = Math.max(minScaleFactor, Math.min(maxScaleFactor, getScaleFactor() * factor));
        float applied = target / getScaleFactor();
        next.postScale(applied, applied, focusX, focusY);
        limit(next);
        transform.set(next);
        onTransformChanged(false, 0);
    }

    public void translateBy(float dx, float dy) {
        transform.postTranslate(dx, dy);
        limit(transform);
        onTransformChanged(false, 0);
    }

    /** Zooms to scale with the picture point under the view point, animated over durationMs. */
    public void zoomToPoint(float scale, PointF viewPoint, long durationMs) {
        Matrix next = new Matrix();
        float target = Math.max(minScaleFactor, Math.min(maxScaleFactor, scale));
        next.setScale(target, target, viewPoint.x, viewPoint.y);
        limit(next);
        transform.set(next);
        onTransformChanged(true, durationMs);
    }

    public void reset() {
        transform.reset();
        onTransformChanged(false, 0);
    }

    /** Keeps the scaled view area covering the view: no empty border while zoomed in. */
    protected void limit(Matrix matrix) {
        if (viewBounds.isEmpty()) return;
        RectF mapped = new RectF(viewBounds);
        matrix.mapRect(mapped);
        float dx = 0, dy = 0;
        if (mapped.left > viewBounds.left) dx = viewBounds.left - mapped.left;
        else if (mapped.right < viewBounds.right) dx = viewBounds.right - mapped.right;
        if (mapped.top > viewBounds.top) dy = viewBounds.top - mapped.top;
        else if (mapped.bottom < viewBounds.bottom) dy = viewBounds.bottom - mapped.bottom;
        matrix.postTranslate(dx, dy);
    }

    /** The transform changed; animated says the change should be shown over durationMs. */
    protected abstract void onTransformChanged(boolean animated, long durationMs);
}
