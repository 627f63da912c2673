// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack-only, not served):
// the line series of a line chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    @Override
    public int getEntryCount() {
        int n = 0;
        for (LineDataSet set : dataSets) {
            n += set.getEntryCount();
        }
        return n;
    }
}
