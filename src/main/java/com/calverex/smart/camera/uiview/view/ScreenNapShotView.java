package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rectangle over the camera's picture, in percent of the view (left, top, width, height out of
 * 100). A finger dragged inside it moves it, kept within the view; when the finger is lifted the
 * callback hears its edges, also in percent.
 */
public class ScreenNapShotView extends View {

    public interface IScreenNapShotCallback {
        void onActionUp(int left, int top, int right, int bottom);
    }

    private static final int FULL = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IScreenNapShotCallback mCallback;
    private int mLeft;
    private int mTop;
    private int mWidth = FULL;
    private int mHeight = FULL;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public ScreenNapShotView(Context context) {
        this(context, null);
    }

    public ScreenNapShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.YELLOW);
    }

    public void setCallback(IScreenNapShotCallback callback) {
        mCallback = callback;
    }

    public void setRect(int left, int top, int width, int height) {
        mWidth = Math.max(1, Math.min(FULL, width));
        mHeight = Math.max(1, Math.min(FULL, height));
        mLeft = Math.max(0, Math.min(FULL - mWidth, left));
        mTop = Math.max(0, Math.min(FULL - mHeight, top));
        invalidate();
    }

    private float px(int percent, int size) {
        return percent * size / (float) FULL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(px(mLeft, getWidth()), px(mTop, getHeight()), px(mLeft + mWidth, getWidth()),
                px(mTop + mHeight, getHeight()), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = event.getX() >= px(mLeft, getWidth()) && event.getX() <= px(mLeft + mWidth, getWidth())
                        && event.getY() >= px(mTop, getHeight()) && event.getY() <= px(mTop + mHeight, getHeight());
                mLastX = event.getX();
                mLastY = event.getY();
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    int dx = Math.round((event.getX() - mLastX) * FULL / getWidth());
                    int dy = Math.round((event.getY() - mLastY) * FULL / getHeight());
                    if (dx != 0 || dy != 0) {
                        setRect(mLeft + dx, mTop + dy, mWidth, mHeight);
                        mLastX = event.getX();
                        mLastY = event.getY();
                    }
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
                if (mDragging && mCallback != null) {
                    mCallback.onActionUp(mLeft, mTop, mLeft + mWidth, mTop + mHeight);
                }
                mDragging = false;
                return true;
            default:
                return mDragging;
        }
    }
}
