package com.calverex.reactnativesweeper.util;

/** A cell of the map's grid: column x, row y. */
public class ScreenPoint {

    public int x;

    public int y;

    public ScreenPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
