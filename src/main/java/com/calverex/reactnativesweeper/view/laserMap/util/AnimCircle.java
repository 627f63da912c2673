package com.calverex.reactnativesweeper.view.laserMap.util;

/** The radius of the current point's pulsing circle, animated by property name "radius". */
public class AnimCircle {

    private float radius;

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
