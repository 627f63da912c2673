package com.calverex.reactnativesweeper.view.laserMap;

import android.graphics.PointF;

/** Told where the sweeper's current point is drawn, in view pixels. */
public interface CurrentPointListener {

    void currentPointChange(PointF point);
}
