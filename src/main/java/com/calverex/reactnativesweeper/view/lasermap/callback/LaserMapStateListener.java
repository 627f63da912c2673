package com.calverex.reactnativesweeper.view.lasermap.callback;

import android.graphics.Matrix;
import android.graphics.PointF;

/** A layer over the laser map told when the map moves or its origin changes. */
public interface LaserMapStateListener {

    /** currentMatrix maps map cells to view pixels; originMatrix is the user's zoom alone. */
    void onMatrixChanged(Matrix currentMatrix, Matrix originMatrix);

    /** The map's origin (the cell of the device's 0, 0) changed. */
    void onOriginPointChanged(PointF originPoint);
}
