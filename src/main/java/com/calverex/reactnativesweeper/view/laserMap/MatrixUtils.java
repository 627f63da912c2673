package com.calverex.reactnativesweeper.view.laserMap;

import android.graphics.Matrix;

/** Reads values out of a map matrix. */
public class MatrixUtils {

    public static float getScaleX(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
