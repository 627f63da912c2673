// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack-only, not served):
// the marker a chart draws at a highlighted value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    /** The marker's offset from the highlighted point. */
    MPPointF getOffset();

    /** The offset to draw at, kept inside the chart for the point given. */
    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Fills the marker for the highlighted entry before it is drawn. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker at the point given. */
    void draw(Canvas canvas, float posX, float posY);
}
