package com.calverex.reactnativesweeper.view.laserMap.bean;

/**
 * The sweeper's current point from the path's last entry: x, y (cells from the origin), the icon's
 * rotation in degrees, and its pulsing circle (colour bgColor, grown to rate times the icon over
 * duration seconds; none when hidden).
 */
public class CurrentPointBean {

    public float x;

    public float y;

    public float duration;

    public float rate;

    public String bgColor;

    public boolean hidden;

    public float degrees;
}
