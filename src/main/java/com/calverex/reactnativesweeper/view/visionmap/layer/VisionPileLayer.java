package com.calverex.reactnativesweeper.view.visionmap.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.calverex.smart.android.common.utils.L;

/**
 * The charging pile's icon on the vision map, centred on the pile's grid position (grid units,
 * scaled by dia and then by the map matrix, like the other vision layers).
 */
public class VisionPileLayer extends VisionBaseLayer {
    private PointF pilePoint;
    private Bitmap pileIcon;

    public void setPilePosition(PointF pilePoint) {
        this.pilePoint = pilePoint;
    }

    public void setPileIcon(Bitmap pileIcon) {
        this.pileIcon = pileIcon;
    }

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        if (!isInit()) {
            L.w(TAG, "Draw PileLayer but  not init  so  draw nothing");
            return;
        }
        if (pilePoint == null || pileIcon == null) {
            return;
        }
        float[] pts = {pilePoint.x * dia, pilePoint.y * dia};
        matrix.mapPoints(pts);
        canvas.drawBitmap(pileIcon, pts[0] - pileIcon.getWidth() / 2f, pts[1] - pileIcon.getHeight() / 2f, null);
    }

    @Override
    public void release() {
        if (pileIcon != null && !pileIcon.isRecycled()) {
            pileIcon.recycle();
        }
        pileIcon = null;
    }
}
