/*
 * Fills one square per grid point into a single cached Path and draws it through the view's
 * matrix. The path is rebuilt whenever the point list changes (setGlobalData) or the cell size
 * changes (setDia, via afterSetDia). Building is skipped until both are present, so the two calls
 * may come in either order. Drawing is likewise skipped while dia is zero. After the first draw
 * with dia set, the optional MapInitListener is notified once and then dropped.
 */
package com.calverex.reactnativesweeper.view.visionmap.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.facebook.react.uimanager.PixelUtil;
import com.calverex.reactnativesweeper.bean.PointInfo;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class VisionGlobalLayer extends VisionBaseLayer {

    private Path mGlobalPath = new Path();
    private Paint mPaint = new Paint();
    private List<PointInfo> mGlobalPointList;
    private MapInitListener mMapInitListener;

    public VisionGlobalLayer(MapInitListener listener) {
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);
        // Stroke width comes from the shared SweeperMapStateManager value in dp, converted to
        // pixels; setStrokeWidth re-reads it on each data update.
        mPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(SweeperMapStateManager.getInstance().getGlobalStrokeWidth()));
        mGlobalPointList = new ArrayList<>();
        this.mMapInitListener = listener;
    }

    @Override
    public void afterSetDia() {
        buildPointArray();
    }

    /**
     * 建立
     */
    private void buildPointArray() {
        // Reset first so that an empty list or a zero dia leaves nothing from the previous build
        // to be drawn.
        mGlobalPath.reset();
        if (CollectionUtils.isEmpty(mGlobalPointList)) {
            return;
        }
        //如果还没有初始化 就不用画画了
        if (!isInit()) {
            return;
        }
        long startTime = System.currentTimeMillis();
        // Each point (x, y) becomes a dia-sized square centred on (x·dia, y·dia); e.g. dia 10 and
        // point (3, 4) give corners (25, 35) to (35, 45).
        for (int i = 0; i < mGlobalPointList.size(); i++) {
            Path bufferPath = new Path();
            PointInfo pointInfo = mGlobalPointList.get(i);
            // The whole layer shares one paint, so only the first point's color is used; it is
            // trimmed before parsing.
            if (i == 0) {
                String color = pointInfo.getColor().trim();
                mPaint.setColor(Color.parseColor(color));
            }
            //左上角点
            bufferPath.moveTo(pointInfo.getX() * dia - dia / 2, pointInfo.getY() * dia - dia / 2);
            //右上角点
            bufferPath.lineTo(pointInfo.getX() * dia + dia / 2, pointInfo.getY() * dia - dia / 2);
            //右下角点
            bufferPath.lineTo(pointInfo.getX() * dia + dia / 2, pointInfo.getY() * dia + dia / 2);
            //左下角点
            bufferPath.lineTo(pointInfo.getX() * dia - dia / 2, pointInfo.getY() * dia + dia / 2);
            bufferPath.close();
            mGlobalPath.addPath(bufferPath);
        }
        L.d(TAG, "Draw GlobalLayer size =" + mGlobalPointList.size() + " Time=" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        //如果还没有初始化 就不用画画了
        if (!isInit()) {
            L.w(TAG, "Draw GlobalLayer but  not init  so  draw nothing");
            return;
        }
        canvas.save();
        Path path = new Path();
        // Transforming into a new Path keeps mGlobalPath in unscaled map coordinates, so each pan
        // or zoom starts from the same geometry.
        mGlobalPath.transform(matrix, path);
        canvas.drawPath(path, mPaint);
        canvas.restore();
        if (mMapInitListener != null) {
            mMapInitListener.onMapInit();
            mMapInitListener = null;
        }
    }


    public void setGlobalData(List<PointInfo> globalPointList) {
        mGlobalPointList = globalPointList;
        setStrokeWidth();
        buildPointArray();
    }

    private void setStrokeWidth() {
        mPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(SweeperMapStateManager.getInstance().getGlobalStrokeWidth()));
    }


    public interface MapInitListener {
        void onMapInit();
    }
}
