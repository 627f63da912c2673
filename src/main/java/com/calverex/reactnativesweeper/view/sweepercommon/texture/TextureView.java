/*
 * Draws one texture bitmap through a copy of the map's current matrix, prescaled by 0.1 so that
 * the tenfold bitmap built by TextureBitmapDeal lands at grid scale. onMatrixChanged refreshes the
 * copy and schedules a redraw. Nothing is drawn while the bitmap is null or recycled.
 */
package com.calverex.reactnativesweeper.view.sweepercommon.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.reactnativesweeper.view.lasermap.callback.LaserMapStateListener;
import com.calverex.reactnativesweeper.view.sweepercommon.MatrixView;

public class TextureView extends View implements MatrixView, LaserMapStateListener {

    public TextureView(Context context) {
        super(context);
        init();
    }

    public TextureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureView(Context context, @Nullable AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint();
        paint.setAntiAlias(true);
        // With filtering off, the scaled bitmap is sampled by nearest pixel instead of blending
        // neighbouring pixels.
        paint.setFilterBitmap(false);
    }

    public Bitmap textureBitmap;

    public Paint paint;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textureBitmap != null && !textureBitmap.isRecycled()) {
            canvas.save();
            // The matrix applies pan, zoom and the 0.1 prescale in a single draw call.
            canvas.drawBitmap(textureBitmap, currentMatrix, paint);
            canvas.restore();
        }
    }

    private Matrix currentMatrix = new Matrix();

    @Override
    public void onMatrixChanged(Matrix currentMatrix, Matrix originMatrix) {
        setCurrentMatrix(currentMatrix);
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

    public void setCurrentMatrix(Matrix currentMatrix){
        // The copy shields the view from later changes to the caller's matrix. preScale applies
        // 0.1 before the map transform, so each 10x10 block from TextureBitmapDeal covers one unit
        // of the matrix's source space.
        this.currentMatrix = new Matrix(currentMatrix);
        this.currentMatrix.preScale(0.1F, 0.1F);
    }

    public void setTextureBitmap(Bitmap textureBitmap) {
        // Does not invalidate; the new bitmap shows on the next draw.
        this.textureBitmap = textureBitmap;
    }

    @Override
    public void postScale(float scale, PointF transPoint) {

    }

    @Override
    public void postTranslate(float dx, float dy) {

    }

    @Override
    public void onOriginPointChanged(PointF originPoint) {
        // Only redraws; the stored matrix is unchanged.
        postInvalidate();
    }


}
