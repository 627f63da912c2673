/*
 * Base for map drawing layers: a layer counts as initialised once its cell size dia is nonzero,
 * and setDia stores that size, then runs the afterSetDia hook.
 */
package com.calverex.reactnativesweeper.view.visionmap.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class VisionBaseLayer {
    public static final String TAG = "VisionMapView";
    public float dia;

    public void afterSetDia() {
    }

    public boolean isInit() {
        return dia != 0;
    }


    public abstract void refresh(Canvas canvas, Matrix matrix);


    public void release() {

    }

    public void setDia(float dia) {
        this.dia = dia;
        afterSetDia();
    }
}
