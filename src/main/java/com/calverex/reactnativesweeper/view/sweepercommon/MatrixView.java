package com.calverex.reactnativesweeper.view.sweepercommon;

import android.graphics.PointF;

/**
 * A map layer that follows the map's pan and zoom: the scale layout hands every gesture to each
 * such view it holds.
 */
public interface MatrixView {

    /** Moves the layer by dx, dy view pixels. */
    void postTranslate(float dx, float dy);

    /** Zooms the layer to the absolute scale, around point (view pixels). */
    void postScale(float scale, PointF point);
}
