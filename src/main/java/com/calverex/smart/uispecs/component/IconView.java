package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small status mark drawn with strokes in one colour: a tick for success, a cross for failure.
 */
public class IconView extends View {

    /** The marks this view can draw. */
    public enum IconType {
        TICK,
        CLOSE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private IconType iconType = IconType.TICK;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(0xFF222222);
    }

    /** Draws the given mark in the given colour (an ARGB int). */
    public void setData(IconType type, int color) {
        iconType = type == null ? IconType.TICK : type;
        paint.setColor(color);
        invalidate();
    }

    public IconType getIconType() {
        return iconType;
    }

    public int getIconColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        paint.setStrokeWidth(Math.max(1f, size / 8f));
        path.reset();
        if (iconType == IconType.CLOSE) {
            path.moveTo(left + size * 0.25f, top + size * 0.25f);
            path.lineTo(left + size * 0.75f, top + size * 0.75f);
            path.moveTo(left + size * 0.75f, top + size * 0.25f);
            path.lineTo(left + size * 0.25f, top + size * 0.75f);
        } else {
            path.moveTo(left + size * 0.2f, top + size * 0.52f);
            path.lineTo(left + size * 0.42f, top + size * 0.72f);
            path.lineTo(left + size * 0.8f, top + size * 0.3f);
        }
        canvas.drawPath(path, paint);
    }
}
