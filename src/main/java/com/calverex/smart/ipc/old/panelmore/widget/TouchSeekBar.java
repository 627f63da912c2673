/*
 * A horizontal drag control that draws a progress track left of a round thumb and a background
 * track right of it, placing the thumb from an integer progress clamped to 0..100. Touch x is
 * mapped through the same inset range that draw uses, so the thumb centre stays at least
 * pointRadius from each edge. Touches inside the left or right inset band snap to progressMin or
 * progressMax instead. The listener hears the value only when a finger lifts inside the inset
 * range. Styled attributes set colours, sizes and bounds once, at construction.
 */
package com.calverex.smart.ipc.old.panelmore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.L;

public class TouchSeekBar extends View {

    private static final String TAG = "TouchSeekBar";
    private static final int DOUBLE_RATIO = 2;
    private static final int DEFAULT_POINT_BGLINEHEIGHT = 2;
    private static final int DEFAULT_POINT_RADIUS = 30;
    private static final int DEFAULT_PROGRESSLINEHEIGHT = 2;
    private static final float POINT_RATIO = 100f;
    private static final int DEFAULT_PREGRESSMAX = 100;
    private OnProgressChangedListener progressChangedListener;

    /**
     * Thumb radius in pixels; it is also the inset on each side that bounds the thumb centre and
     * the touch mapping.
     */
    private int pointRadius = DEFAULT_POINT_RADIUS;

    /**
     * The colour fields hold colour resource ids, not ARGB values; draw resolves each one through
     * getResources().getColor.
     */
    private int pointColor = R.color.white;

    private int pointStrokeColor = R.color.text_colorA2;

    private Paint linePaint;

    private Paint linePaint2;
    private Paint pointPaint;

    private int bglineHeight = DEFAULT_POINT_BGLINEHEIGHT;
    private int bglineClor = R.color.blue_158;
    private int progressLineHeight = DEFAULT_PROGRESSLINEHEIGHT;
    private int progressLineColor = R.color.text_colorA2;
    /**
     * Kept within 0..100 by setProgress and read as a percentage of the inset track by getCx.
     */
    private int progress = 0;
    /**
     * progressMin and progressMax are used only as the values set when a touch lands in the left
     * or right inset band.
     */
    private int progressMin = 0;
    private int progressMax;

    public TouchSeekBar(Context context) {
        this(context, null);
    }

    public TouchSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Maps a touch x onto the inset track as a percentage, and the int cast truncates toward zero;
     * with width 260 and radius 30, x = 130 gives (130 - 30) / 200 = 0.5, so progress 50.
     */
    private int calculProgress(float x) {
        float ratio = (x - pointRadius) / (getWidth() - pointRadius * DOUBLE_RATIO);
        L.d(TAG, "calculProgress " + ratio);
        return (int) (ratio * POINT_RATIO);
    }

    /**
     * Colours are read with getResourceId, sizes with getLayoutDimension (a px literal or a
     * dimension) and min/max with getInt; each falls back to the field's default when absent.
     */
    public TouchSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressMax = 100;
        // Attributes come from the ThingSeekBar styleable; the array is recycled once every value
        // has been read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ThingSeekBar);
        pointRadius = attributes.getLayoutDimension(R.styleable.ThingSeekBar_pointRadius, DEFAULT_POINT_RADIUS);
        pointColor = attributes.getResourceId(R.styleable.ThingSeekBar_pointColor, R.color.white);
        bglineHeight = attributes.getLayoutDimension(R.styleable.ThingSeekBar_bglineHeight, DEFAULT_POINT_BGLINEHEIGHT);
        bglineClor = attributes.getResourceId(R.styleable.ThingSeekBar_bglineClor, R.color.text_colorA2);
        progressLineColor = attributes.getResourceId(R.styleable.ThingSeekBar_progressLineColor, R.color.blue_158);
        progressLineHeight = attributes.getLayoutDimension(R.styleable.ThingSeekBar_progressLineHeight, DEFAULT_PROGRESSLINEHEIGHT);
        progressMin = attributes.getInt(R.styleable.ThingSeekBar_progressMin, 0);
        progressMax = attributes.getInt(R.styleable.ThingSeekBar_progressMax, DEFAULT_PREGRESSMAX);
        pointStrokeColor = attributes.getResourceId(R.styleable.ThingSeekBar_pointStrokeColor, R.color.text_colorA2);
        attributes.recycle();

    }

    /*保证进度点的圆心锁之能在该view范围内*/
    private float getCx() {
        // With width 260, radius 30 and progress 25, the region is 200 and cx = 30 + 200 / 100 *
        // 25 = 80; draw calls this, so a width below twice the radius makes draw throw.
        float cxRegion = getWidth() - pointRadius * DOUBLE_RATIO;
        if (cxRegion < 0F) {
            throw new IllegalArgumentException("TouchProgressView's width must >= 2*pointRadius");
        }
        float width = cxRegion / 100 * progress;
        float cx = pointRadius + width;
        return cx;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The paints are rebuilt and the colours re-resolved on every draw, so changed colour ids
        // take effect on the next redraw.
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);

        linePaint.setStrokeWidth(progressLineHeight);
        linePaint.setColor(getResources().getColor(progressLineColor));
        // The progress line runs from the left edge to the thumb centre along the vertical middle,
        // and the background line runs from there to the right edge, so the two meet under the
        // thumb.
        canvas.drawLine(0, getHeight() / 2f, getCx(), getHeight() / 2f, linePaint);

        linePaint2 = new Paint();
        linePaint2.setAntiAlias(true);
        linePaint2.setStyle(Paint.Style.FILL);
        linePaint2.setStrokeWidth(bglineHeight);
        linePaint2.setColor(getResources().getColor(bglineClor));
        canvas.drawLine(getCx(), getHeight() / 2f, getWidth(), getHeight() / 2f, linePaint2);

        //绘制拖动点
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        pointPaint.setColor(getResources().getColor(pointColor));
        // The thumb is drawn after both lines so it covers the point where they meet.
        canvas.drawCircle(getCx(), getHeight() / 2f, pointRadius, pointPaint);

        // The same circle is drawn again in STROKE style to put a 1px outline in pointStrokeColor
        // around the filled thumb.
        pointPaint.setStrokeWidth(1);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(getResources().getColor(pointStrokeColor));
        canvas.drawCircle(getCx(), getHeight() / 2f, pointRadius, pointPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The edge bands are checked before the action, so any action there, including UP, sets
        // progress and skips the listener. Returning true consumes every event so later MOVE and
        // UP events keep arriving.
        if (event.getX() < pointRadius) {
            setProgress(progressMin);
        } else if (event.getX() > getWidth() - pointRadius) {
            setProgress(progressMax);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setProgress(calculProgress(event.getX()));
                    L.d(TAG, "ACTION_DOWN -------- " + progress);
                    break;
                case MotionEvent.ACTION_MOVE:
                    setProgress(calculProgress(event.getX()));
                    L.d(TAG, "ACTION_MOVE -------- " + progress);
                    break;
                // The only place the listener is called; it reports the progress left by the
                // preceding DOWN or MOVE.
                case MotionEvent.ACTION_UP:
                    L.d(TAG, "ACTION_UP -------- " + progress);
                    if (progressChangedListener != null) {
                        progressChangedListener.onProgressChanged(this, progress);
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Rejects radius <= 0 at once. When the width is still 0, the width check and assignment are
     * posted to run later on the UI thread. In both paths a radius above half the width throws.
     */
    public void setPointRadius(int radius) {
        if (radius <= 0) {
            throw new IllegalArgumentException("radius must >0");
        }
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (radius * 2 > getWidth()) {
                        throw new IllegalArgumentException("radius*2 must < view.getWidth() == " + getWidth());
                    } else {
                        pointRadius = radius;
                    }
                }
            });
        } else {
            if (radius * 2 > getWidth()) {
                throw new IllegalArgumentException("radius*2 must < view.getWidth() == " + getWidth());
            } else {
                pointRadius = radius;
            }
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(View seekBar, int progress);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressChangedListener = listener;
    }

    /*设置当前progress*/
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * Takes a colour resource id, which draw resolves on the next redraw.
     */
    public void setPointColor(@ColorRes int pointColor) {
        this.pointColor = pointColor;
    }


}
