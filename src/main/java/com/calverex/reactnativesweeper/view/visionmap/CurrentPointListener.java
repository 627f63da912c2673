package com.calverex.reactnativesweeper.view.visionmap;

import android.graphics.PointF;

/** Told where the robot's marker is drawn, in view pixels, each time the vision map draws it. */
public interface CurrentPointListener {
    void currentPointChange(PointF point);
}
