package com.calverex.smart.ipc.yuv.monitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TextureView;

import java.nio.ByteBuffer;

/**
 * A texture view that shows decoded video frames handed over as I420 planes (Y, U, V), drawn as
 * RGB scaled to the view.
 */
public class YUVMonitorTextureView extends TextureView {

    private Bitmap mFrame;
    private int[] mPixels;
    private final Rect mDest = new Rect();

    public YUVMonitorTextureView(Context context) {
        super(context);
    }

    public YUVMonitorTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YUVMonitorTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws one frame; ignored until the view's surface is there or when a plane is missing. */
    public void updateFrameYUVData(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        if (y == null || u == null || v == null || width <= 0 || height <= 0 || !isAvailable()) {
            return;
        }
        if (mFrame == null || mFrame.getWidth() != width || mFrame.getHeight() != height) {
            mFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mPixels = new int[width * height];
        }
        int chromaWidth = width / 2;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int luma = (y.get(y.position() + row * width + col) & 0xff) - 16;
                int chroma = (row / 2) * chromaWidth + col / 2;
                int cb = (u.get(u.position() + chroma) & 0xff) - 128;
                int cr = (v.get(v.position() + chroma) & 0xff) - 128;
                int r = clamp((298 * luma + 409 * cr + 128) >> 8);
                int g = clamp((298 * luma - 100 * cb - 208 * cr + 128) >> 8);
                int b = clamp((298 * luma + 516 * cb + 128) >> 8);
                mPixels[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        mFrame.setPixels(mPixels, 0, width, 0, 0, width, height);
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            return;
        }
        mDest.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(mFrame, null, mDest, null);
        unlockCanvasAndPost(canvas);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
