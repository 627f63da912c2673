/*
 * Circular or arc-shaped seek bar view. It draws a background arc, a progress arc in a solid color
 * or a sweep gradient, optional tick marks, a thumb and a centered label. The constructor reads dp
 * and sp defaults and styled attributes; onMeasure then derives the center, radius and gradient
 * shader that onDraw and the touch code rely on. Dragging the thumb goes through onTouchEvent, and
 * taps on the ring go through the ArcSeekBar$1 gesture listener; both reach
 * updateProgressFromTouch. setProgress and touch input set progress through updateProgress, which
 * recomputes the percent, redraws and notifies the OnChangeListener.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.imagepipeline.producers.b_2;
import com.belnovia.belnovia.R;

public class ArcSeekBar extends View {
    /**
     * Extra touch slop in pixels, added around both the thumb and the ring in hit tests; defaults
     * to 10dp.
     */
    public float allowableOffsets;
    /**
     * Circle center in view pixels, set in onMeasure; until then it is 0, so angles and distances
     * are measured from the view's corner.
     */
    public float circleCenterX;
    public float circleCenterY;
    /**
     * Packed ARGB colors of the sweep gradient that onMeasure and setProgressColor(int...) build.
     */
    public int[] progressColors = {-5951, -22509};
    /**
     * Ring radius in pixels, from the center to the middle of the stroke, derived in onMeasure.
     */
    public float radius;
    public float strokeWidth;
    /**
     * Gap between the inner edge of the ring stroke and the tick ring.
     */
    public float tickOffset;
    /**
     * Angular width of each tick in degrees, used as the sweep of each tick's drawArc call;
     * tickGap is the angular space between ticks.
     */
    public float tickWidth = 1.0f;
    public float thumbCenterX;
    public float thumbCenterY;
    public OnChangeListener onChangeListener;
    public Paint.Cap strokeCap = Paint.Cap.ROUND;
    /**
     * Canvas angles in degrees, clockwise from 3 o'clock, so the default 90 starts the arc at the
     * bottom.
     */
    public int startAngle = 90;
    public int sweepAngle = 360;
    public int normalColor = -3618616;
    public int progressColor = -11539796;
    /**
     * When true and shader is set, progress is painted with the gradient; otherwise progressColor
     * is used.
     */
    public boolean shaderEnabled = true;
    public Shader shader;
    public float tickGap = 5.0f;
    public int max = 100;
    public int progress = 0;
    /**
     * Progress as a whole-number percent of max, cached for the label, the tick count and the drag
     * guards.
     */
    public int progressPercent;
    public int animDuration = 500;
    public String labelText;
    public float labelTextSize;
    public int labelTextColor = -13421773;
    public float labelPaddingTop;
    public float labelPaddingBottom;
    public float labelPaddingLeft;
    public float labelPaddingRight;
    public boolean showLabel = true;
    /**
     * True when there is no custom label text, in which case the label shows progressPercent
     * followed by "%".
     */
    public boolean labelIsPercent = true;
    public Paint backgroundPaint;
    public boolean showTicks = false;
    public Paint progressPaint;
    public TextPaint labelPaint;
    /**
     * Number of ticks around the sweep, fixed once in the constructor.
     */
    public int tickCount;
    public float tickLength;
    public int thumbColor = -1518833;
    public float thumbRadius;
    public float thumbStrokeWidth;
    /**
     * Amount added to thumbRadius while the thumb is being dragged.
     */
    public float thumbPressedExtra;
    public boolean showThumb = true;
    /**
     * Set on ACTION_DOWN only when the press lands on the thumb; it gates ACTION_MOVE handling and
     * enlarges the thumb.
     */
    public boolean touching = false;
    public boolean enabledDrag = true;
    public boolean gestureEnabled = true;
    public GestureDetector gestureDetector;
    /**
     * Becomes true after the first onMeasure, once circleCenterX and circleCenterY are valid for
     * building a gradient.
     */
    public boolean measured = false;
    public int viewWidth;
    public int viewHeight;

    public interface OnChangeListener {
        void onProgressChanged();

        void onStartTrackingTouch();

        void onStopTrackingTouch();

        void onTap();
    }

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ArcSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ArcSeekBar);
        // Defaults are in dp and sp, so they scale with screen density. Styled attributes below
        // override them.
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getDisplayMetrics());
        this.labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30.0f, getDisplayMetrics());
        this.tickOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getDisplayMetrics());
        this.tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getDisplayMetrics());
        float defaultThumbSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getDisplayMetrics());
        this.thumbStrokeWidth = defaultThumbSize;
        this.thumbRadius = defaultThumbSize;
        this.allowableOffsets = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getDisplayMetrics());
        this.thumbPressedExtra = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getDisplayMetrics());
        // Only attributes actually set are visited, and each styleable index overwrites its
        // matching default.
        int indexCount = attributes.getIndexCount();
        int i = 0;
        while (i < indexCount) {
            int index = attributes.getIndex(i);
            if (index == 21) {
                this.strokeWidth = attributes.getDimension(index, this.strokeWidth);
            } else if (index == 20) {
                int cap = attributes.getInt(index, 3);
                // Maps 1 to BUTT and 2 to SQUARE; any other value, including the fallback 3, gives
                // ROUND.
                this.strokeCap = cap != 1 ? cap != 2 ? Paint.Cap.ROUND : Paint.Cap.SQUARE : Paint.Cap.BUTT;
            } else if (index == 13) {
                this.normalColor = attributes.getColor(index, this.normalColor);
            } else if (index == 15) {
                this.progressColor = attributes.getColor(index, this.progressColor);
                // A single progress color turns the gradient off.
                this.shaderEnabled = false;
            } else if (index == 19) {
                this.startAngle = attributes.getInt(index, this.startAngle);
            } else if (index == 22) {
                this.sweepAngle = attributes.getInt(index, this.sweepAngle);
            } else if (index == 12) {
                int maxValue = attributes.getInt(index, this.max);
                // A non-positive max is ignored and the default 100 stays, so later divisions by
                // max never divide by zero.
                if (maxValue > 0) {
                    this.max = maxValue;
                }
            } else if (index == 14) {
                this.progress = attributes.getInt(index, this.progress);
            } else if (index == 2) {
                this.animDuration = attributes.getInt(index, this.animDuration);
            } else if (index == 9) {
                this.labelText = attributes.getString(index);
            } else if (index == 11) {
                this.labelTextSize = attributes.getDimension(index, this.labelTextSize);
            } else if (index == 10) {
                this.labelTextColor = attributes.getColor(index, this.labelTextColor);
            } else if (index == 8) {
                this.labelPaddingTop = attributes.getDimension(index, 0.0f);
            } else if (index == 5) {
                this.labelPaddingBottom = attributes.getDimension(index, 0.0f);
            } else if (index == 6) {
                this.labelPaddingLeft = attributes.getDimension(index, 0.0f);
            } else if (index == 7) {
                this.labelPaddingRight = attributes.getDimension(index, 0.0f);
            } else if (index == 16) {
                this.showLabel = attributes.getBoolean(index, true);
            } else if (index == 18) {
                this.showTicks = attributes.getBoolean(index, true);
            } else if (index == 29) {
                this.tickLength = attributes.getDimension(index, this.tickLength);
            } else if (index == 27) {
                this.tickOffset = attributes.getDimension(index, this.tickOffset);
            } else if (index == 28) {
                // Tick gap and width are read as integers, so attributes can only set whole
                // degrees.
                this.tickGap = attributes.getInt(index, 5);
            } else if (index == 1) {
                this.tickWidth = attributes.getInt(index, 1);
            } else if (index == 26) {
                this.thumbStrokeWidth = attributes.getDimension(index, this.thumbStrokeWidth);
            } else if (index == 23) {
                this.thumbColor = attributes.getColor(index, this.thumbColor);
            } else if (index == 24) {
                this.thumbRadius = attributes.getDimension(index, this.thumbRadius);
            } else if (index == 25) {
                this.thumbPressedExtra = attributes.getDimension(index, this.thumbPressedExtra);
            } else if (index == 17) {
                this.showThumb = attributes.getBoolean(index, this.showThumb);
            } else if (index == 0) {
                this.allowableOffsets = attributes.getDimension(index, this.allowableOffsets);
            } else if (index == 3) {
                this.enabledDrag = attributes.getBoolean(index, true);
            } else if (index == 4) {
                this.gestureEnabled = attributes.getBoolean(index, true);
            }
            i++;
        }
        // Without label text, the label shows the percentage.
        this.labelIsPercent = TextUtils.isEmpty(this.labelText);
        attributes.recycle();
        // Truncates toward zero, for example progress 37 of max 80 gives 46 (from 46.25).
        this.progressPercent = (int) ((this.progress * 100.0f) / this.max);
        this.backgroundPaint = new Paint();
        this.progressPaint = new Paint();
        this.labelPaint = new TextPaint();
        // With the defaults, 360 / (5 + 1) gives 60 ticks; the count is not recomputed if these
        // fields change later.
        this.tickCount = (int) (this.sweepAngle / (this.tickGap + this.tickWidth));
        // Taps are handled by ArcSeekBar$1, which calls back into updateProgressFromTouch.
        this.gestureDetector = new GestureDetector(getContext(), new ArcSeekBar$1(this));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Used when the parent gives no exact size: 200dp.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, getDisplayMetrics());
        this.viewWidth = measureSize(widthMeasureSpec, defaultSize);
        this.viewHeight = measureSize(heightMeasureSpec, defaultSize);
        // Center of the padded content box. For example, width 400 with left padding 20 and right
        // padding 0 gives (400 + 20 - 0) / 2 = 210.
        this.circleCenterX = (((this.viewWidth + getPaddingLeft()) - getPaddingRight()) / 2.0f) + 0.0f;
        this.circleCenterY = (((this.viewHeight + getPaddingTop()) - getPaddingBottom()) / 2.0f) + 0.0f;
        int maxPadding = Math.max(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
        // Radius is based on width alone, less the larger padding sum, the wider of the two
        // strokes, and the thumb radius so the thumb stays inside. Example: width 400, no padding,
        // strokes 36 and 24, thumb radius 24 gives (400 - 36) / 2 - 24 = 158.
        this.radius = ((((this.viewWidth - maxPadding) - Math.max(this.strokeWidth, this.thumbStrokeWidth)) / 2.0f) + 0.0f) - this.thumbRadius;
        // Rebuilt on every measure from progressColors, replacing any shader set earlier through
        // setShader.
        this.shader = new SweepGradient(this.circleCenterX, this.circleCenterY, this.progressColors, null);
        Matrix matrix = new Matrix();
        // SweepGradient starts at 3 o'clock, and the 90 degree turn moves its start to the bottom,
        // matching the default startAngle.
        matrix.setRotate(90.0f, this.circleCenterX, this.circleCenterY);
        this.shader.setLocalMatrix(matrix);
        this.measured = true;
        setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    /**
     * EXACTLY returns the given size, AT_MOST caps the default at it, and UNSPECIFIED returns the
     * default. For example, AT_MOST 300 with a default of 600 gives 300.
     */
    public final int measureSize(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        return mode == View.MeasureSpec.AT_MOST ? Math.min(defaultSize, size) : defaultSize;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both paints are reset every frame because the ticks, progress and thumb each change
        // their stroke, style, color or shader.
        this.backgroundPaint.reset();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.reset();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        if (this.showTicks) {
            this.backgroundPaint.setStrokeWidth(this.tickLength);
            this.progressPaint.setStrokeWidth(this.tickLength);
            // Ticks sit on a smaller circle inside the ring band, pulled in by the stroke width
            // plus tickOffset.
            float tickRadius = (this.radius - this.tickOffset) - this.strokeWidth;
            float tickDiameter = tickRadius * 2.0f;
            float tickLeft = this.circleCenterX - tickRadius;
            float tickTop = this.circleCenterY - tickRadius;
            RectF tickRect = new RectF(tickLeft, tickTop, tickLeft + tickDiameter, tickDiameter + tickTop);
            // Lit ticks follow the percent. For example, 46% of 60 ticks gives 27.6, which
            // truncates to 27 lit ticks.
            int litTickCount = (int) ((this.progressPercent / 100.0f) * this.tickCount);
            for (int i = 0; i < this.tickCount; i++) {
                if (i < litTickCount) {
                    Shader shader = this.shader;
                    if (shader == null || !this.shaderEnabled) {
                        this.progressPaint.setColor(this.progressColor);
                    } else {
                        this.progressPaint.setShader(shader);
                    }
                    // Tick i starts at startAngle + i * (gap + width) degrees and spans tickWidth
                    // degrees.
                    canvas.drawArc(tickRect, (this.tickGap + this.tickWidth) * i + this.startAngle, this.tickWidth, false, this.progressPaint);
                } else if (this.normalColor != 0) {
                    this.backgroundPaint.setShader(null);
                    this.backgroundPaint.setColor(this.normalColor);
                    canvas.drawArc(tickRect, (this.tickGap + this.tickWidth) * i + this.startAngle, this.tickWidth, false, this.backgroundPaint);
                }
            }
        }
        // The tick loop may have set a shader on progressPaint, so width, shader and cap are reset
        // before drawing the ring.
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setShader(null);
        this.backgroundPaint.setStrokeCap(this.strokeCap);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setShader(null);
        this.progressPaint.setStrokeCap(this.strokeCap);
        float diameter = 2.0f * this.radius;
        float left = this.circleCenterX - this.radius;
        float top = this.circleCenterY - this.radius;
        RectF ringRect = new RectF(left, top, left + diameter, diameter + top);
        if (this.normalColor != 0) {
            this.backgroundPaint.setColor(this.normalColor);
            canvas.drawArc(ringRect, this.startAngle, this.sweepAngle, false, this.backgroundPaint);
        }
        Shader shader = this.shader;
        if (shader == null || !this.shaderEnabled) {
            this.progressPaint.setColor(this.progressColor);
        } else {
            this.progressPaint.setShader(shader);
        }
        float ratio = getRatio();
        if (ratio != 0.0f) {
            // Progress arc length is a share of the sweep. For example, progress 50 of 100 on a
            // 270 degree sweep draws 135 degrees.
            canvas.drawArc(ringRect, this.startAngle, this.sweepAngle * ratio, false, this.progressPaint);
        }
        if (this.showThumb) {
            this.backgroundPaint.reset();
            this.backgroundPaint.setAntiAlias(true);
            this.backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.backgroundPaint.setStrokeWidth(this.thumbStrokeWidth);
            this.backgroundPaint.setColor(this.thumbColor);
            // The thumb sits at the end of the progress arc. With startAngle 90 and ratio 0 the
            // angle is 90, so the thumb is at (centerX, centerY + radius), the bottom of the ring.
            double thumbAngle = this.startAngle + (this.sweepAngle * getRatio());
            double centerX = this.circleCenterX + 0.0f;
            double ringRadius = this.radius;
            // The computed center is kept in fields because onTouchEvent hit-tests the next
            // ACTION_DOWN against it.
            this.thumbCenterX = (float) ((Math.cos(Math.toRadians(thumbAngle)) * ringRadius) + centerX);
            this.thumbCenterY = (float) (this.circleCenterY + 0.0f + (ringRadius * Math.sin(Math.toRadians(thumbAngle))));
            if (this.touching) {
                canvas.drawCircle(this.thumbCenterX, this.thumbCenterY, this.thumbRadius + this.thumbPressedExtra, this.backgroundPaint);
            } else {
                canvas.drawCircle(this.thumbCenterX, this.thumbCenterY, this.thumbRadius, this.backgroundPaint);
            }
        }
        if (this.showLabel) {
            this.labelPaint.reset();
            this.labelPaint.setAntiAlias(true);
            this.labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.labelPaint.setTextSize(this.labelTextSize);
            this.labelPaint.setColor(this.labelTextColor);
            this.labelPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = this.labelPaint.getFontMetrics();
            float textHeight = fontMetrics.bottom - fontMetrics.top;
            // The label is centered on the whole view size, not on the circle center, and then
            // shifted by the label paddings.
            float width = (getWidth() / 2) + 0.0f;
            float labelX = (width + this.labelPaddingLeft) - this.labelPaddingRight;
            // Baseline that centers the text box vertically. For example, height 400, text height
            // 60 and bottom 15 give 400 - 170 - 15 = 215.
            float height = (getHeight() - ((getHeight() - textHeight) / 2.0f)) - fontMetrics.bottom;
            float labelY = (height + this.labelPaddingTop) - this.labelPaddingBottom;
            if (this.labelIsPercent) {
                canvas.drawText(getText(), labelX, labelY, this.labelPaint);
            } else if (!TextUtils.isEmpty(this.labelText)) {
                canvas.drawText(this.labelText, labelX, labelY, this.labelPaint);
            }
        }
    }

    public String getText() {
        if (this.labelIsPercent) {
            // For example, 46 gives "46%".
            return this.progressPercent + "%";
        }
        return this.labelText;
    }

    private float getRatio() {
        // Float division, so progress 37 of max 80 gives 0.4625 instead of 0.
        return (this.progress * 1.0f) / this.max;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.enabledDrag) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A drag starts only if the press is within thumbRadius + allowableOffsets of
                    // the thumb's last drawn center; onStartTrackingTouch fires on every press
                    // anyway.
                    this.touching = distance(this.thumbCenterX, this.thumbCenterY, event.getX(), event.getY()) <= this.thumbRadius + this.allowableOffsets;
                    OnChangeListener onChangeListener = this.onChangeListener;
                    if (onChangeListener != null) {
                        onChangeListener.onStartTrackingTouch();
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Returns control of later touch events to the parent once the gesture ends.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    OnChangeListener onChangeListener2 = this.onChangeListener;
                    if (onChangeListener2 != null) {
                        onChangeListener2.onStopTrackingTouch();
                    }
                    this.touching = false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves from a press that missed the thumb are ignored.
                    if (this.touching) {
                        updateProgressFromTouch(event.getX(), event.getY(), false);
                        break;
                    }
                    break;
            }
        }
        if (this.gestureEnabled) {
            // The detector gets every event, so taps still work when dragging is disabled.
            this.gestureDetector.onTouchEvent(event);
        }
        // The default handling only decides the result when neither drag nor gestures are enabled
        return this.gestureEnabled || this.enabledDrag || super.onTouchEvent(event);
    }

    public final void updateProgressFromTouch(float x, float y, boolean isMutation) {
        // Maps the touch angle onto the range 0 to max. For example, max 100 on a 270 degree sweep
        // turns angle 135 into 50, and angle 300 in the gap gives 111, which is capped to 100.
        int newProgress = Math.min(this.max, Math.round((this.max * 1.0f) / this.sweepAngle * angleOf(x, y)));
        // The guards apply only to drags; taps pass true and skip them.
        if (!isMutation) {
            int touchPercent = (int) ((newProgress * 100.0f) / this.max);
            int currentPercent = this.progressPercent;
            // Crossing the start point snaps to an end. Dragging from under 10% to over 90% means
            // the finger went backwards past the start, so progress becomes 0, and the opposite
            // crossing gives max.
            if (currentPercent < 10 && touchPercent > 90) {
                newProgress = 0;
            } else if (currentPercent > 90 && touchPercent < 10) {
                newProgress = this.max;
            }
            // Moves of more than 30 percentage points are dropped. For example, going from 20% to
            // a touch at 60% is a jump of 40 and is ignored.
            if (Math.abs(((int) ((newProgress * 100.0f) / this.max)) - currentPercent) > 30) {
                return;
            }
        }
        updateProgress(newProgress, true);
    }

    public final void updateProgress(int progress, boolean fromUser) {
        this.progress = progress;
        // Uses the current max, so a setMax call takes effect in the percent only at the next
        // progress update.
        this.progressPercent = (int) ((progress * 100.0f) / this.max);
        invalidate();
        OnChangeListener onChangeListener = this.onChangeListener;
        if (onChangeListener != null) {
            onChangeListener.onProgressChanged();
        }
    }

    public final float angleOf(float x, float y) {
        // atan2 with y pointing down gives clockwise angles in (-180, 180], the same direction as
        // canvas angles.
        double radians = Math.atan2(y - this.circleCenterY, x - this.circleCenterX);
        float degrees = (float) (radians * 180.0 / Math.PI);
        float angle = degrees - this.startAngle;
        // Shifts the angle to be relative to startAngle and lifts negatives into range. For
        // example, the point straight below the center is 90, and minus a startAngle of 90 it
        // becomes 0.
        while (angle < 0.0f) {
            angle += 360.0f;
        }
        return angle;
    }

    public final float distance(float x1, float y1, float x2, float y2) {
        return (float) b_2.e(y1 - y2, 2.0d, Math.pow(x1 - x2, 2.0d));
    }

    public void setLabelText(String text) {
        this.labelText = text;
        // Null or empty text switches the label back to the percentage.
        this.labelIsPercent = TextUtils.isEmpty(text);
        invalidate();
    }

    public void setLabelTextColor(int color) {
        this.labelTextColor = color;
        invalidate();
    }

    public void setLabelTextColorResource(int colorResId) {
        setLabelTextColor(getResources().getColor(colorResId));
    }

    public void setLabelTextSize(float size) {
        // A bare number is treated as sp.
        setLabelTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setLabelTextSize(int unit, float size) {
        float pixelSize = TypedValue.applyDimension(unit, size, getDisplayMetrics());
        // Redraws only when the pixel size actually changes.
        if (this.labelTextSize != pixelSize) {
            this.labelTextSize = pixelSize;
            invalidate();
        }
    }

    public void setProgressColor(int... colors) {
        // After measuring, the center is known, so the gradient is built at once with the same 90
        // degree turn as onMeasure. Before that, the colors are only stored, and onMeasure builds
        // the gradient.
        if (this.measured) {
            this.progressColors = colors;
            Shader sweepGradient = new SweepGradient(this.circleCenterX, this.circleCenterY, colors, null);
            Matrix matrix = new Matrix();
            matrix.setRotate(90.0f, this.circleCenterX, this.circleCenterY);
            sweepGradient.setLocalMatrix(matrix);
            setShader(sweepGradient);
            return;
        }
        this.progressColors = colors;
        this.shaderEnabled = true;
    }

    public void setProgressColorResource(int colorResId) {
        // A single int argument resolves to setProgressColor(int), not the varargs overload, so
        // this sets a solid color and turns the gradient off.
        setProgressColor(getResources().getColor(colorResId));
    }

    public void setProgressColor(int color) {
        this.shaderEnabled = false;
        this.progressColor = color;
        invalidate();
    }

    public void setNormalColor(int color) {
        // 0 hides the background arc and the unlit ticks.
        this.normalColor = color;
        invalidate();
    }

    public void setShowTick(boolean showTick) {
        this.showTicks = showTick;
        invalidate();
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public void setMax(int max) {
        // Non-positive values are ignored, and progressPercent is not recomputed here.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Left and top paddings move the label right and down, while right and bottom paddings move it
     * left and up.
     */
    public void setLabelPadding(float left, float top, float right, float bottom) {
        this.labelPaddingLeft = left;
        this.labelPaddingTop = top;
        this.labelPaddingRight = right;
        this.labelPaddingBottom = bottom;
        invalidate();
    }

    /**
     * Takes effect from the next touch event and does not redraw.
     */
    public void setEnabledDrag(boolean enabledDrag) {
        this.enabledDrag = enabledDrag;
    }

    public void setAllowableOffsets(float allowableOffsets) {
        this.allowableOffsets = allowableOffsets;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setShader(Shader shader) {
        // Turns the gradient on; the next onMeasure replaces this shader with one built from
        // progressColors.
        this.shaderEnabled = true;
        this.shader = shader;
        invalidate();
    }

    public float getAllowableOffsets() {
        return this.allowableOffsets;
    }

    public float getCircleCenterX() {
        return this.circleCenterX;
    }

    public float getCircleCenterY() {
        return this.circleCenterY;
    }

    public String getLabelText() {
        return this.labelText;
    }

    public int getLabelTextColor() {
        return this.labelTextColor;
    }

    public int getMax() {
        return this.max;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getProgressPercent() {
        return this.progressPercent;
    }

    public float getRadius() {
        return this.radius;
    }

    public int getStartAngle() {
        return this.startAngle;
    }

    public int getSweepAngle() {
        return this.sweepAngle;
    }

    public float getThumbCenterX() {
        return this.thumbCenterX;
    }

    public float getThumbCenterY() {
        return this.thumbCenterY;
    }

    public float getThumbRadius() {
        return this.thumbRadius;
    }

    public void setProgress(int progress) {
        // Goes through updateProgress, so onProgressChanged fires for changes made in code as well
        // as by touch.
        updateProgress(progress, false);
    }

    /**
     * Adapter whose tracking and tap callbacks are empty and final, so subclasses supply only
     * onProgressChanged. As a non-static inner class it needs an enclosing ArcSeekBar instance.
     */
    public abstract class OnSimpleChangeListener implements OnChangeListener {
        @Override
        public final void onStartTrackingTouch() {
        }

        @Override
        public final void onStopTrackingTouch() {
        }

        @Override
        public final void onTap() {
        }

        public OnSimpleChangeListener() {
        }
    }
}
