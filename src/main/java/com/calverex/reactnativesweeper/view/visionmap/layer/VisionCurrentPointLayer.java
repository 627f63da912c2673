package com.calverex.reactnativesweeper.view.visionmap.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.calverex.reactnativesweeper.bean.PointInfo;
import com.calverex.reactnativesweeper.view.visionmap.CurrentPointListener;
import com.calverex.smart.android.common.utils.L;

/**
 * The robot's marker on the vision map, at the last point of its path. Each draw tells the
 * listener where the marker stands in view pixels, so the overlays can follow the robot.
 */
public class VisionCurrentPointLayer extends VisionBaseLayer {
    private PointInfo currentPoint;
    private Bitmap currentIcon;
    private CurrentPointListener listener;

    public void setCurrentPoint(PointInfo currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setCurrentIcon(Bitmap currentIcon) {
        this.currentIcon = currentIcon;
    }

    public void setCurrentPointListener(CurrentPointListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        if (!isInit()) {
            L.w(TAG, "Draw CurrentPointLayer but  not init  so  draw nothing");
            return;
        }
        if (currentPoint == null) {
            return;
        }
        float[] pts = {currentPoint.getX() * dia, currentPoint.getY() * dia};
        matrix.mapPoints(pts);
        if (listener != null) {
            listener.currentPointChange(new PointF(pts[0], pts[1]));
        }
        if (currentIcon == null) {
            return;
        }
        canvas.drawBitmap(currentIcon, pts[0] - currentIcon.getWidth() / 2f, pts[1] - currentIcon.getHeight() / 2f, null);
    }

    @Override
    public void release() {
        if (currentIcon != null && !currentIcon.isRecycled()) {
            currentIcon.recycle();
        }
        currentIcon = null;
    }
}
