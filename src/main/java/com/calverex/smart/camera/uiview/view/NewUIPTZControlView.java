package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The pan-tilt control: a round pad whose pressed side (up, down, left or right of its centre) turns
 * the camera that way while held; lifting the finger stops it.
 */
public class NewUIPTZControlView extends View {

    public interface OnPTZTouchLisenter {
        void onUp();

        void onDown();

        void onLeft();

        void onRight();

        void onTouchEventUp();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPTZTouchLisenter onPTZTouchLisenter;

    public NewUIPTZControlView(Context context) {
        this(context, null);
    }

    public NewUIPTZControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
    }

    public void setOnPTZTouchLisenter(OnPTZTouchLisenter listener) {
        this.onPTZTouchLisenter = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onPTZTouchLisenter == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        onPTZTouchLisenter.onLeft();
                    } else {
                        onPTZTouchLisenter.onRight();
                    }
                } else if (dy < 0) {
                    onPTZTouchLisenter.onUp();
                } else {
                    onPTZTouchLisenter.onDown();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onPTZTouchLisenter.onTouchEventUp();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
