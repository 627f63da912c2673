/*
 * Draws a caller-supplied history Path as a stroked line, mapping it through the view's matrix at
 * draw time. The path is used as given, with no dia scaling, yet drawing still waits until dia is
 * nonzero. The caller sets width and color separately.
 */
package com.calverex.reactnativesweeper.view.visionmap.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;

public class VisionHistoryLayer extends VisionBaseLayer {

    private Paint mPaint = new Paint();
    private Path mPath;
    private VisionGlobalLayer.MapInitListener mMapInitListener;

    public VisionHistoryLayer() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
    }

    /**
     * Same paint setup as the no-arg constructor, plus a listener that refresh fires once after
     * the first draw and then clears.
     */
    public VisionHistoryLayer(VisionGlobalLayer.MapInitListener mapInitListener) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mMapInitListener = mapInitListener;
    }

    public void setHistoryPath(Path provider) {
        mPath = provider;
    }

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        //如果还没有初始化 就不用画画了
        if (!isInit()) {
            L.w(TAG, "Draw HistoryLayer but  not init  so  draw nothing");
            return;
        }
        if (mPath == null) {
            return;
        }
        Path path = new Path();
        mPath.transform(matrix, path);
        canvas.drawPath(path, mPaint);
        L.d(TAG, "historypath:" + matrix.toShortString());
        if (mMapInitListener != null) {
            mMapInitListener.onMapInit();
            mMapInitListener = null;
        }
    }


    /**
     * The width goes to the paint unchanged, so the stroke keeps the same pixel thickness at any
     * matrix zoom.
     */
    public void setPathWidth(float pathWidth) {
        mPaint.setStrokeWidth(pathWidth);
    }

    /**
     * An empty or null string keeps the current color.
     */
    public void setPathColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            mPaint.setColor(Color.parseColor(color));
        }
    }
}
