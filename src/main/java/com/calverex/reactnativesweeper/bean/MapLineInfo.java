package com.calverex.reactnativesweeper.bean;

import android.graphics.PointF;

/**
 * One edge of a map cell, from start to end. The key names the edge by its middle in grid units,
 * so the shared edge of two neighbouring cells gets the same key from both; flag marks such a
 * shared (inner) edge, which the outline leaves out.
 */
public class MapLineInfo {
    private final PointF start;
    private final PointF end;
    private String key;
    private boolean flag;

    public MapLineInfo(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
