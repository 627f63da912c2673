package com.calverex.reactnativesweeper.view.laserMap;

import android.graphics.PointF;

import androidx.annotation.NonNull;

/**
 * A point of the sweeper's path, in cells from the map's origin. skip 1 marks a point the sweeper
 * moved to without cleaning; type names the path kind the point belongs to (a key of the path's
 * dataColors).
 */
public class LaserPoint extends PointF {

    public int skip;

    public String type;

    public LaserPoint() {
    }

    public PointF getPointF() {
        return new PointF(x, y);
    }

    @NonNull
    @Override
    public String toString() {
        return "LaserPoint(" + x + ", " + y + ", skip=" + skip + ", type=" + type + ")";
    }
}
