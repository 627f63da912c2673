// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack-only, not served):
// a bar series; bars may be filled with a gradient.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int gradientStart;
    private int gradientEnd;
    private boolean gradient;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Fills bars from startColor at the bottom to endColor at the top. */
    public void setGradientColor(int startColor, int endColor) {
        gradientStart = startColor;
        gradientEnd = endColor;
        gradient = true;
    }

    public boolean hasGradient() {
        return gradient;
    }

    public int getGradientStartColor() {
        return gradientStart;
    }

    public int getGradientEndColor() {
        return gradientEnd;
    }
}
