package com.calverex.reactnativesweeper.bean;

import java.util.Objects;

/**
 * One cell of a vision map, a path point or a history point: its grid position and the colour it
 * is drawn in (a #RRGGBB / #AARRGGBB string, as JS sends it). Two points at the same grid position
 * are the same cell, whatever their colour, so a set of points holds each cell once.
 */
public class PointInfo {
    private float x;
    private float y;
    private String color;

    public PointInfo() {
    }

    public PointInfo(float x, float y, String color) {
        this.x = x;
        this.y = y;
        this.color = color;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointInfo)) {
            return false;
        }
        PointInfo other = (PointInfo) o;
        return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }

    @Override
    public String toString() {
        return "PointInfo{x=" + x + ", y=" + y + ", color=" + color + "}";
    }
}
