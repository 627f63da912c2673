package com.calverex.smart.rnplugin.trctcurvechartview.curveLineChart;

/** A point of the curve on the view, in px. */
public class PointF {
    private final float pointX;
    private final float pointY;

    public PointF(float pointX, float pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }
}
