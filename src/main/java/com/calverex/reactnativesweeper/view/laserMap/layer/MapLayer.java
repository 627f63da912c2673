/*
 * Draws the base map bitmap through the view matrix. Bitmap filtering is switched off, so zoomed
 * pixels stay sharp blocks.
 */
package com.calverex.reactnativesweeper.view.laserMap.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.calverex.smart.android.common.utils.L;

/**
 * 激光图层 地图基本图层
 * 外部调用{@link #setBitmap}将原始的地图图形交于此图层
 */
public class MapLayer extends LaserBaseLayer {
    private static final int MAP_LEVEL = 0;

    private Bitmap laserMapBitmap;
    private Paint mMapPaint;

    public MapLayer() {
        super(MAP_LEVEL);
        mMapPaint = new Paint();
        mMapPaint.setAntiAlias(true);
        // With filtering off, scaled map pixels are not blurred together.
        mMapPaint.setFilterBitmap(false);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, Matrix originMatrix) {
        if (null == laserMapBitmap) {
            L.w(TAG,"MapLayer draw laserMapBitmap is null");
            return;
        }

        canvas.save();
        canvas.drawBitmap(laserMapBitmap, matrix, mMapPaint);
        canvas.restore();
    }

    @Override
    public void release() {
        // Recycles the bitmap the caller handed in, so that bitmap cannot be used elsewhere after
        // release.
        if (null != laserMapBitmap && !laserMapBitmap.isRecycled()){
            laserMapBitmap.recycle();
            laserMapBitmap = null;
        }
    }

    public Bitmap getBitmap() {
        return laserMapBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        // Stores the given reference; release recycles this same object.
        this.laserMapBitmap = bitmap;
    }
}
