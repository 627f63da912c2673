package com.calverex.smart.rnplugin.trctgesturelockviewmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing surface of the gesture lock: nine points in a 3x3 grid, numbered 1 to 9 row by row.
 * A finger passing over points joins them with a line; lifting it hands the path (the point
 * numbers in order, e.g. "1235") to the callback. An input error shows the line in red until the
 * screen is cleared.
 */
public class Drawl extends View {

    /** Hears each finished gesture. */
    public interface GestureCallBack {
        void setPassWordAndLineListSize(String path, int size);
    }

    private static final int NORMAL_COLOR = Color.parseColor("#FF5A28");
    private static final int ERROR_COLOR = Color.RED;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mPassed = new ArrayList<>();
    private GestureCallBack mCallBack;
    private boolean mError;
    private float mTouchX = -1;
    private float mTouchY = -1;

    public Drawl(Context context) {
        super(context);
        mPaint.setStrokeWidth(8f);
    }

    public void setGestureCallBack(GestureCallBack callBack) {
        mCallBack = callBack;
    }

    /** Shows the drawn path as wrong; it stays until the next gesture or clearScreen. */
    public void setInputError() {
        mError = true;
        invalidate();
    }

    public boolean isInputError() {
        return mError;
    }

    /** Removes the drawn path. */
    public void clearScreen() {
        mPassed.clear();
        mError = false;
        mTouchX = -1;
        mTouchY = -1;
        invalidate();
    }

    private float centerX(int point) {
        return getWidth() * (((point - 1) % 3) * 2 + 1) / 6f;
    }

    private float centerY(int point) {
        return getHeight() * (((point - 1) / 3) * 2 + 1) / 6f;
    }

    /** The point (1..9) whose circle holds (x, y), or 0 when none does. */
    private int pointAt(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        for (int point = 1; point <= 9; point++) {
            float dx = x - centerX(point);
            float dy = y - centerY(point);
            if (dx * dx + dy * dy <= radius * radius) {
                return point;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearScreen();
                // fall through: the point under the finger counts at once
            case MotionEvent.ACTION_MOVE:
                mTouchX = event.getX();
                mTouchY = event.getY();
                int point = pointAt(mTouchX, mTouchY);
                if (point != 0 && !mPassed.contains(point)) {
                    mPassed.add(point);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mTouchX = -1;
                mTouchY = -1;
                invalidate();
                if (!mPassed.isEmpty() && mCallBack != null) {
                    StringBuilder path = new StringBuilder();
                    for (int each : mPassed) {
                        path.append(each);
                    }
                    mCallBack.setPassWordAndLineListSize(path.toString(), mPassed.size());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = mError ? ERROR_COLOR : NORMAL_COLOR;
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        for (int point = 1; point <= 9; point++) {
            mPaint.setStyle(mPassed.contains(point) ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(mPassed.contains(point) ? color : Color.GRAY);
            canvas.drawCircle(centerX(point), centerY(point), radius / 3f, mPaint);
        }
        mPaint.setColor(color);
        for (int i = 1; i < mPassed.size(); i++) {
            canvas.drawLine(centerX(mPassed.get(i - 1)), centerY(mPassed.get(i - 1)),
                    centerX(mPassed.get(i)), centerY(mPassed.get(i)), mPaint);
        }
        if (!mPassed.isEmpty() && mTouchX >= 0) {
            int last = mPassed.get(mPassed.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mPaint);
        }
    }
}
