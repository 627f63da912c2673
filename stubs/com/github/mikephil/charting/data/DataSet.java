// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack-only, not served):
// a named series of entries with its colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> entries;
    private String label;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawIcons = true;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    /** Smallest and largest y of the entries ({0, 0} when empty). */
    public float[] getYRange() {
        if (entries.isEmpty()) {
            return new float[]{0f, 0f};
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (T e : entries) {
            min = Math.min(min, e.getY());
            max = Math.max(max, e.getY());
        }
        return new float[]{min, max};
    }
}
