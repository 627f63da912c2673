// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack-only, not served):
// holds the zoom/scroll matrix of a chart's content.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private final Matrix touchMatrix = new Matrix();

    /** Takes the given matrix as the content's zoom and scroll; the chart is redrawn when asked. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        touchMatrix.set(newMatrix);
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        return touchMatrix;
    }

    public Matrix getMatrixTouch() {
        return touchMatrix;
    }

    public float getScaleX() {
        float[] v = new float[9];
        touchMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }
}
