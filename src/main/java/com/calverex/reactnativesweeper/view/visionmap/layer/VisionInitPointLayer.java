package com.calverex.reactnativesweeper.view.visionmap.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.calverex.smart.android.common.utils.L;

/**
 * The robot's starting position on the vision map: its icon centred on the start's grid position.
 * A null position clears it.
 */
public class VisionInitPointLayer extends VisionBaseLayer {
    private PointF initPoint;
    private Bitmap initIcon;

    public void setInitPointPosition(PointF initPoint) {
        this.initPoint = initPoint;
    }

    public void setInitPointIcon(Bitmap initIcon) {
        this.initIcon = initIcon;
    }

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        if (!isInit()) {
            L.w(TAG, "Draw InitPointLayer but  not init  so  draw nothing");
            return;
        }
        if (initPoint == null || initIcon == null) {
            return;
        }
        float[] pts = {initPoint.x * dia, initPoint.y * dia};
        matrix.mapPoints(pts);
        canvas.drawBitmap(initIcon, pts[0] - initIcon.getWidth() / 2f, pts[1] - initIcon.getHeight() / 2f, null);
    }

    @Override
    public void release() {
        if (initIcon != null && !initIcon.isRecycled()) {
            initIcon.recycle();
        }
        initIcon = null;
    }
}
