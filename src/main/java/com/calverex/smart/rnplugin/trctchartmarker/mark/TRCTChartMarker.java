/*
 * Lets a React view group act as an MPAndroidChart marker. The chart calls refreshContent to
 * measure and lay the view out at its natural size, then draw(canvas, posX, posY) paints it at the
 * highlighted point, shifted by the configured offset. getOffsetForDrawingAtPoint clamps that
 * shift so the marker stays inside the chart, which is held only through a weak reference set by
 * setChartView.
 */
package com.calverex.smart.rnplugin.trctchartmarker.mark;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.react.views.view.ReactViewGroup;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * Custom implementation of the MarkerView.
 * 
 */
public class TRCTChartMarker extends ReactViewGroup implements IMarker {

  /**
   * A single shared instance. getOffsetForDrawingAtPoint clamps a copy of it, so a clamped value
   * does not carry into later draws.
   */
  private MPPointF mOffset = new MPPointF();

  /**
   * Scratch point reused by every getOffsetForDrawingAtPoint call; the returned object is
   * overwritten on the next call.
   */
  private MPPointF mOffset2 = new MPPointF();

  private WeakReference<Chart<?>> mWeakChart;

  public TRCTChartMarker(Context context) {
    super(context);
  }

  @Override public MPPointF getOffset() {
    return mOffset;
  }

  @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, getLeft(), getTop(), getRight(), getBottom());
  }

  @Override public void draw(Canvas canvas, float posX, float posY) {
    MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

    // Saving and restoring to saveId keeps the translation from leaking into whatever the chart
    // draws afterwards.
    int saveId = canvas.save();
    // translate to the correct position and offset
    canvas.translate(posX + offset.x, posY + offset.y);

    this.draw(canvas);

    canvas.restoreToCount(saveId);
  }

  @Override public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
    MPPointF offset = mOffset2;
    offset.x = getOffset().x;
    offset.y = getOffset().y;

    View chartView = getChartView();
    int width = getWidth();
    int height = getHeight();

    // Example: with a chart 300 wide, a marker 80 wide, posX 250 and offset.x 0, the right edge
    // lands at 330, which is past 300. So offset.x becomes -30 and the marker spans 220 to 300.
    // With posX 10 and offset.x -40 the left edge would be -30, so offset.x becomes -10. Without a
    // chart view only the left and top edges are clamped.
    if (posX + offset.x < 0) {
      offset.x = -posX;
    } else if (chartView != null && posX + width + offset.x > chartView.getWidth()) {
      offset.x = chartView.getWidth() - posX - width;
    }

    if (posY + offset.y < 0) {
      offset.y = -posY;
    } else if (chartView != null && posY + height + offset.y > chartView.getHeight()) {
      offset.y = chartView.getHeight() - posY - height;
    }

    return offset;
  }

  @Override public void refreshContent(Entry e, Highlight highlight) {
    // 重新布局
    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    // Laying out at the origin with the measured size is what makes getWidth and getHeight current
    // for the clamping in getOffsetForDrawingAtPoint.
    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
  }

  public void setOffset(float x, float y) {
    mOffset.x = x;
    mOffset.y = y;
  }

  @SuppressWarnings("unused") public void setChartView(Chart<?> chart) {
    // Held weakly so the marker does not keep the chart alive; once the chart is collected,
    // getChartView returns null.
    mWeakChart = new WeakReference<>(chart);
  }

  public Chart<?> getChartView() {
    return mWeakChart == null ? null : mWeakChart.get();
  }
}
