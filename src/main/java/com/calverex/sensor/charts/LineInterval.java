package com.calverex.sensor.charts;

/**
 * The widest and narrowest gap between time lines for one interval type: between minCount and
 * maxCount gaps fit across the chart (1080 px with 4 and 6 gives 270 and 180 px).
 */
public class LineInterval {
    private final int maxIntervalPx;
    private final int minIntervalPx;

    public LineInterval(int chartWidth, int minCount, int maxCount) {
        this.maxIntervalPx = chartWidth / minCount;
        this.minIntervalPx = chartWidth / maxCount;
    }

    public int getMaxIntervalPx() {
        return maxIntervalPx;
    }

    public int getMinIntervalPx() {
        return minIntervalPx;
    }
}
