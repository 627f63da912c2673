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

/**
 * Ring-shaped seek bar. Angles are canvas degrees: 0 points right and values grow clockwise, so
 * the default start of 90 is the bottom of the circle, and progress runs clockwise from there.
 */
public class ArcSeekBar extends View {
    public float allowableOffsets;
    public float circleCenterX;
    public float circleCenterY;
    public int[] progressColors = {-5951, -22509};
    public float radius;
    public float strokeWidth;
    public float tickOffset;
    public float tickWidth = 1.0f;
    public float thumbCenterX;
    public float thumbCenterY;
    public OnChangeListener onChangeListener;
    public Paint.Cap strokeCap = Paint.Cap.ROUND;
    public int startAngle = 90;
    public int sweepAngle = 360;
    public int normalColor = -3618616;
    public int progressColor = -11539796;
    public boolean shaderEnabled = true;
    public Shader shader;
    public float tickGap = 5.0f;
    /**
     * Only positive values are accepted by the attribute and by setMax, because ratios and
     * percentages divide by this.
     */
    public int max = 100;
    public int progress = 0;
    /**
     * Whole percent of progress over max, truncated. It is recomputed only in the constructor and
     * in updateProgress.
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
    public boolean labelIsPercent = true;
    public Paint backgroundPaint;
    public boolean showTicks = false;
    public Paint progressPaint;
    public TextPaint labelPaint;
    public int tickCount;
    public float tickLength;
    public int thumbColor = -1518833;
    public float thumbRadius;
    public float thumbStrokeWidth;
    public float thumbPressedExtra;
    public boolean showThumb = true;
    public boolean touching = false;
    public boolean enabledDrag = true;
    public boolean gestureEnabled = true;
    public GestureDetector gestureDetector;
    public boolean measured = false;
    public int viewWidth;
    public int viewHeight;

    /**
     * When drag is enabled, onStartTrackingTouch fires on each press, onProgressChanged on each
     * accepted move and onStopTrackingTouch on release or cancel. onTap follows a tap's progress
     * update.
     */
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

    public ArcSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ArcSeekBar);
        // Defaults use unit 1 (dp) and unit 2 (sp), so they scale with screen density. Styled
        // attributes below override them.
        this.strokeWidth = TypedValue.applyDimension(1, 12.0f, getDisplayMetrics());
        this.labelTextSize = TypedValue.applyDimension(2, 30.0f, getDisplayMetrics());
        this.tickOffset = TypedValue.applyDimension(1, 2.0f, getDisplayMetrics());
        this.tickLength = TypedValue.applyDimension(1, 10.0f, getDisplayMetrics());
        float typedValue = TypedValue.applyDimension(1, 8.0f, getDisplayMetrics());
        this.thumbStrokeWidth = typedValue;
        this.thumbRadius = typedValue;
        this.allowableOffsets = TypedValue.applyDimension(1, 10.0f, getDisplayMetrics());
        this.thumbPressedExtra = TypedValue.applyDimension(1, 2.0f, getDisplayMetrics());
        int indexCount = obtainStyledAttributes.getIndexCount();
        int i2 = 0;
        while (i2 < indexCount) {
            int index = obtainStyledAttributes.getIndex(i2);
            if (index == 21) {
                this.strokeWidth = obtainStyledAttributes.getDimension(index, this.strokeWidth);
            } else if (index == 20) {
                // Cap value 1 gives BUTT, 2 gives SQUARE, and anything else (default 3) gives
                // ROUND.
                int i3 = obtainStyledAttributes.getInt(index, 3);
                this.strokeCap = i3 != 1 ? i3 != 2 ? Paint.Cap.ROUND : Paint.Cap.SQUARE : Paint.Cap.BUTT;
            } else if (index == 13) {
                this.normalColor = obtainStyledAttributes.getColor(index, this.normalColor);
            } else if (index == 15) {
                this.progressColor = obtainStyledAttributes.getColor(index, this.progressColor);
                // A fixed progress colour turns the gradient off.
                this.shaderEnabled = false;
            } else if (index == 19) {
                this.startAngle = obtainStyledAttributes.getInt(index, this.startAngle);
            } else if (index == 22) {
                this.sweepAngle = obtainStyledAttributes.getInt(index, this.sweepAngle);
            } else if (index == 12) {
                int i4 = obtainStyledAttributes.getInt(index, this.max);
                // Zero or negative max is ignored so that divisions by max stay valid.
                if (i4 > 0) {
                    this.max = i4;
                }
            } else if (index == 14) {
                this.progress = obtainStyledAttributes.getInt(index, this.progress);
            } else if (index == 2) {
                this.animDuration = obtainStyledAttributes.getInt(index, this.animDuration);
            } else if (index == 9) {
                this.labelText = obtainStyledAttributes.getString(index);
            } else if (index == 11) {
                this.labelTextSize = obtainStyledAttributes.getDimension(index, this.labelTextSize);
            } else if (index == 10) {
                this.labelTextColor = obtainStyledAttributes.getColor(index, this.labelTextColor);
            } else if (index == 8) {
                this.labelPaddingTop = obtainStyledAttributes.getDimension(index, 0.0f);
            } else if (index == 5) {
                this.labelPaddingBottom = obtainStyledAttributes.getDimension(index, 0.0f);
            } else if (index == 6) {
                this.labelPaddingLeft = obtainStyledAttributes.getDimension(index, 0.0f);
            } else if (index == 7) {
                this.labelPaddingRight = obtainStyledAttributes.getDimension(index, 0.0f);
            } else if (index == 16) {
                this.showLabel = obtainStyledAttributes.getBoolean(index, true);
            } else if (index == 18) {
                this.showTicks = obtainStyledAttributes.getBoolean(index, true);
            } else if (index == 29) {
                this.tickLength = obtainStyledAttributes.getDimension(index, this.tickLength);
            } else if (index == 27) {
                this.tickOffset = obtainStyledAttributes.getDimension(index, this.tickOffset);
            } else if (index == 28) {
                this.tickGap = obtainStyledAttributes.getInt(index, 5);
            } else if (index == 1) {
                this.tickWidth = obtainStyledAttributes.getInt(index, 1);
            } else if (index == 26) {
                this.thumbStrokeWidth = obtainStyledAttributes.getDimension(index, this.thumbStrokeWidth);
            } else if (index == 23) {
                this.thumbColor = obtainStyledAttributes.getColor(index, this.thumbColor);
            } else if (index == 24) {
                this.thumbRadius = obtainStyledAttributes.getDimension(index, this.thumbRadius);
            } else if (index == 25) {
                this.thumbPressedExtra = obtainStyledAttributes.getDimension(index, this.thumbPressedExtra);
            } else if (index == 17) {
                this.showThumb = obtainStyledAttributes.getBoolean(index, this.showThumb);
            } else if (index == 0) {
                this.allowableOffsets = obtainStyledAttributes.getDimension(index, this.allowableOffsets);
            } else if (index == 3) {
                this.enabledDrag = obtainStyledAttributes.getBoolean(index, true);
            } else if (index == 4) {
                this.gestureEnabled = obtainStyledAttributes.getBoolean(index, true);
            }
            i2++;
        }
        // The percent label is used only when no label text was given.
        this.labelIsPercent = TextUtils.isEmpty(this.labelText);
        obtainStyledAttributes.recycle();
        // Example: progress 25 with max 200 gives 12, because the fraction is truncated.
        this.progressPercent = (int) ((this.progress * 100.0f) / this.max);
        this.backgroundPaint = new Paint();
        this.progressPaint = new Paint();
        this.labelPaint = new TextPaint();
        int i5 = this.sweepAngle;
        float f = this.tickWidth;
        // Each tick takes its width plus the gap in degrees. A 360 sweep with width 1 and gap 5
        // gives 60 ticks.
        this.tickCount = (int) (i5 / (this.tickGap + f));
        this.gestureDetector = new GestureDetector(getContext(), new ArcSeekBar$1(this));
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int applyDimension = (int) TypedValue.applyDimension(1, 200.0f, getDisplayMetrics());
        this.viewWidth = measureSize(i, applyDimension);
        this.viewHeight = measureSize(i2, applyDimension);
        int i3 = this.viewWidth;
        this.circleCenterX = (((i3 + getPaddingLeft()) - getPaddingRight()) / 2.0f) + 0.0f;
        int i4 = this.viewHeight;
        this.circleCenterY = (((i4 + getPaddingTop()) - getPaddingBottom()) / 2.0f) + 0.0f;
        int max = Math.max(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
        // The radius comes from the width alone: subtract the larger padding pair, then half the
        // wider stroke, then the thumb radius. Example: width 600, no padding, strokes 36 and 24
        // and thumb radius 24 give (600 - 36) / 2 - 24 = 258.
        this.radius = ((((this.viewWidth - max) - Math.max(this.strokeWidth, this.thumbStrokeWidth)) / 2.0f) + 0.0f) - this.thumbRadius;
        // The gradient is rebuilt on every measure from progressColors. Rotating it by 90 degrees
        // makes its first colour begin at the bottom.
        this.shader = new SweepGradient(this.circleCenterX, this.circleCenterY, this.progressColors, (float[]) null);
        Matrix matrix = new Matrix();
        matrix.setRotate(90.0f, this.circleCenterX, this.circleCenterY);
        this.shader.setLocalMatrix(matrix);
        // Lets setProgressColor build a gradient at once, since the center is now known.
        this.measured = true;
        setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    /**
     * EXACTLY uses the spec size, AT_MOST the smaller of the default and the limit, and
     * UNSPECIFIED the default of 200 dp.
     */
    public final int measureSize(int i, int i2) {
        int mode = View.MeasureSpec.getMode(i);
        int size = View.MeasureSpec.getSize(i);
        if (mode == 1073741824) {
            return size;
        }
        return mode == Integer.MIN_VALUE ? Math.min(i2, size) : i2;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both paints are shared by ticks, ring and thumb, so they are reset each frame before
        // being set up again.
        this.backgroundPaint.reset();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.reset();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        if (this.showTicks) {
            // For ticks the stroke width is the tick's radial length, while tickWidth is each
            // tick's sweep in degrees.
            this.backgroundPaint.setStrokeWidth(this.tickLength);
            this.progressPaint.setStrokeWidth(this.tickLength);
            // Ticks sit on a smaller circle inside the ring, moved in by tickOffset plus the ring
            // stroke width.
            float tickRadius = (this.radius - this.tickOffset) - this.strokeWidth;
            float f = tickRadius * 2.0f;
            float f2 = this.circleCenterX - tickRadius;
            float f3 = this.circleCenterY - tickRadius;
            RectF rectF = new RectF(f2, f3, f2 + f, f + f3);
            // Lit tick count, truncated: 45 percent of 60 ticks lights 27.
            int i = (int) ((this.progressPercent / 100.0f) * this.tickCount);
            for (int i2 = 0; i2 < this.tickCount; i2++) {
                if (i2 < i) {
                    Shader shader = this.shader;
                    if (shader == null || !this.shaderEnabled) {
                        this.progressPaint.setColor(this.progressColor);
                    } else {
                        this.progressPaint.setShader(shader);
                    }
                    canvas.drawArc(rectF, (this.tickGap + this.tickWidth) * i2 + this.startAngle, this.tickWidth, false, this.progressPaint);
                } else if (this.normalColor != 0) {
                    this.backgroundPaint.setShader(null);
                    this.backgroundPaint.setColor(this.normalColor);
                    canvas.drawArc(rectF, (this.tickGap + this.tickWidth) * i2 + this.startAngle, this.tickWidth, false, this.backgroundPaint);
                }
            }
        }
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setShader(null);
        this.backgroundPaint.setStrokeCap(this.strokeCap);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setShader(null);
        this.progressPaint.setStrokeCap(this.strokeCap);
        float f7 = 2.0f * this.radius;
        float f6 = this.circleCenterX - this.radius;
        float f8 = this.circleCenterY - this.radius;
        RectF rectF2 = new RectF(f6, f8, f6 + f7, f7 + f8);
        if (this.normalColor != 0) {
            this.backgroundPaint.setColor(this.normalColor);
            canvas.drawArc(rectF2, this.startAngle, this.sweepAngle, false, this.backgroundPaint);
        }
        Shader shader2 = this.shader;
        if (shader2 == null || !this.shaderEnabled) {
            this.progressPaint.setColor(this.progressColor);
        } else {
            this.progressPaint.setShader(shader2);
        }
        float ratio = getRatio();
        if (ratio != 0.0f) {
            canvas.drawArc(rectF2, this.startAngle, this.sweepAngle * ratio, false, this.progressPaint);
        }
        if (this.showThumb) {
            this.backgroundPaint.reset();
            this.backgroundPaint.setAntiAlias(true);
            this.backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.backgroundPaint.setStrokeWidth(this.thumbStrokeWidth);
            this.backgroundPaint.setColor(this.thumbColor);
            // The thumb sits on the ring at the progress angle. Example: start 90, sweep 360 and
            // ratio 0.25 give 180 degrees, left of center. onTouchEvent hit-tests against the
            // stored center, so that center is only valid after a draw.
            double d = this.startAngle + (this.sweepAngle * getRatio());
            double d2 = this.circleCenterX + 0.0f;
            double d3 = this.radius;
            this.thumbCenterX = (float) ((Math.cos(Math.toRadians(d)) * d3) + d2);
            this.thumbCenterY = (float) (this.circleCenterY + 0.0f + (d3 * Math.sin(Math.toRadians(d))));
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
            float f9 = fontMetrics.bottom - fontMetrics.top;
            // The label is centered on the whole view, not the padded circle center. Left padding
            // moves it right and right padding moves it left.
            float width = (getWidth() / 2) + 0.0f;
            float f10 = this.labelPaddingLeft;
            float f11 = this.labelPaddingRight;
            float paddingLeft = (width + f10) - f11;
            // Baseline that centers the text's top-to-bottom box vertically. Top padding moves it
            // down and bottom padding moves it up.
            float height = (getHeight() - ((getHeight() - f9) / 2.0f)) - fontMetrics.bottom;
            float f12 = this.labelPaddingTop;
            float f13 = this.labelPaddingBottom;
            float f14 = (height + f12) - f13;
            if (this.labelIsPercent) {
                canvas.drawText(getText(), paddingLeft, f14, this.labelPaint);
            } else if (!TextUtils.isEmpty(this.labelText)) {
                canvas.drawText(this.labelText, paddingLeft, f14, this.labelPaint);
            }
        }
    }

    public String getText() {
        if (this.labelIsPercent) {
            return this.progressPercent + "%";
        }
        return this.labelText;
    }

    private float getRatio() {
        // Not clamped, so progress outside 0..max gives a ratio outside 0..1.
        return (this.progress * 1.0f) / this.max;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.enabledDrag) {
            switch (event.getAction()) {
                case 0:
                    // Dragging starts only when the press lands within thumbRadius plus
                    // allowableOffsets of the last drawn thumb. The start callback fires either
                    // way.
                    this.touching = distance(this.thumbCenterX, this.thumbCenterY, event.getX(), event.getY()) <= this.thumbRadius + this.allowableOffsets;
                    OnChangeListener onChangeListener = this.onChangeListener;
                    if (onChangeListener != null) {
                        onChangeListener.onStartTrackingTouch();
                    }
                    invalidate();
                    break;
                case 1:
                case 3:
                    // Up or cancel lets the parent intercept again and ends tracking.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    OnChangeListener onChangeListener2 = this.onChangeListener;
                    if (onChangeListener2 != null) {
                        onChangeListener2.onStopTrackingTouch();
                    }
                    this.touching = false;
                    invalidate();
                    break;
                case 2:
                    if (this.touching) {
                        updateProgressFromTouch(event.getX(), event.getY(), false);
                        break;
                    }
                    break;
            }
        }
        if (this.gestureEnabled) {
            this.gestureDetector.onTouchEvent(event);
        }
        // The default handling only decides the result when neither drag nor gestures are enabled
        return this.gestureEnabled || this.enabledDrag || super.onTouchEvent(event);
    }

    public final void updateProgressFromTouch(float x, float y, boolean isMutation) {
        // Angle to progress: with max 100 over a 360 sweep, 90 degrees maps to 25.
        int round = Math.min(this.max, Math.round((this.max * 1.0f) / this.sweepAngle * angleOf(x, y)));
        // Drag guards, skipped for taps. Crossing the seam between end and start snaps to 0 or
        // max, and any jump over 30 percentage points is dropped. Example: at 95 percent, a touch
        // reading 3 percent becomes max.
        if (!isMutation) {
            int i = (int) ((round * 100.0f) / this.max);
            int i2 = this.progressPercent;
            if (i2 < 10 && i > 90) {
                round = 0;
            } else if (i2 > 90 && i < 10) {
                round = this.max;
            }
            if (Math.abs(((int) ((round * 100.0f) / this.max)) - i2) > 30) {
                return;
            }
        }
        updateProgress(round, true);
    }

    public final void updateProgress(int i, boolean z) {
        // No clamping here. The listener is notified on every call, setProgress included.
        this.progress = i;
        this.progressPercent = (int) ((i * 100.0f) / this.max);
        invalidate();
        OnChangeListener onChangeListener = this.onChangeListener;
        if (onChangeListener != null) {
            onChangeListener.onProgressChanged();
        }
    }

    public final float angleOf(float f, float f2) {
        // atan2 on screen coordinates, where y grows downward, so angles run clockwise to match
        // the canvas.
        double atan2 = Math.atan2(f2 - this.circleCenterY, f - this.circleCenterX);
        float degrees = (float) (atan2 * 180.0 / Math.PI);
        float f3 = degrees - this.startAngle;
        // Adds whole turns to negatives, giving an angle measured from startAngle. Example: with
        // start 90, a touch straight left of center gives 180 - 90 = 90.
        while (f3 < 0.0f) {
            f3 += 360.0f;
        }
        return f3;
    }

    public final float distance(float f, float f2, float f3, float f4) {
        return (float) b_2.e(f2 - f4, 2.0d, Math.pow(f - f3, 2.0d));
    }

    public void setLabelText(String str) {
        this.labelText = str;
        this.labelIsPercent = TextUtils.isEmpty(str);
        invalidate();
    }

    public void setLabelTextColor(int i) {
        this.labelTextColor = i;
        invalidate();
    }

    public void setLabelTextColorResource(int i) {
        setLabelTextColor(getResources().getColor(i));
    }

    public void setLabelTextSize(float f) {
        setLabelTextSize(2, f);
    }

    public void setLabelTextSize(int i, float f) {
        // The unit is a TypedValue unit. Redraws only when the pixel size changes.
        float applyDimension = TypedValue.applyDimension(i, f, getDisplayMetrics());
        if (this.labelTextSize != applyDimension) {
            this.labelTextSize = applyDimension;
            invalidate();
        }
    }

    public void setProgressColor(int... iArr) {
        // After measuring, installs a new gradient at once. Before that, it only stores the
        // colours for onMeasure to build.
        if (this.measured) {
            this.progressColors = iArr;
            Shader sweepGradient = new SweepGradient(this.circleCenterX, this.circleCenterY, iArr, (float[]) null);
            Matrix matrix = new Matrix();
            matrix.setRotate(90.0f, this.circleCenterX, this.circleCenterY);
            sweepGradient.setLocalMatrix(matrix);
            setShader(sweepGradient);
            return;
        }
        this.progressColors = iArr;
        this.shaderEnabled = true;
    }

    public void setProgressColorResource(int i) {
        // A single int resolves to setProgressColor(int), not the varargs form, so this sets a
        // solid colour.
        setProgressColor(getResources().getColor(i));
    }

    public void setProgressColor(int i) {
        this.shaderEnabled = false;
        this.progressColor = i;
        invalidate();
    }

    public void setNormalColor(int i) {
        this.normalColor = i;
        invalidate();
    }

    public void setShowTick(boolean z) {
        this.showTicks = z;
        invalidate();
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public void setMax(int i) {
        // Non-positive values are ignored. progressPercent is not recomputed until the next
        // progress update.
        if (i > 0) {
            this.max = i;
            invalidate();
        }
    }

    public void setLabelPadding(float f, float f2, float f3, float f4) {
        this.labelPaddingLeft = f;
        this.labelPaddingTop = f2;
        this.labelPaddingRight = f3;
        this.labelPaddingBottom = f4;
        invalidate();
    }

    public void setEnabledDrag(boolean z) {
        this.enabledDrag = z;
    }

    public void setAllowableOffsets(float f) {
        this.allowableOffsets = f;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setShader(Shader shader) {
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

    public void setProgress(int i) {
        updateProgress(i, false);
    }

    /**
     * Only onProgressChanged is left to implement, and the other callbacks are fixed no-ops. Being
     * an inner class, it needs an enclosing ArcSeekBar instance to be created.
     */
    public abstract class OnSimpleChangeListener implements OnChangeListener {
        @Override // com.belnovia.belnovia.widget.ArcSeekBar.OnChangeListener
        public final void onStartTrackingTouch() {
        }

        @Override // com.belnovia.belnovia.widget.ArcSeekBar.OnChangeListener
        public final void onStopTrackingTouch() {
        }

        @Override // com.belnovia.belnovia.widget.ArcSeekBar.OnChangeListener
        public final void onTap() {
        }

        public OnSimpleChangeListener() {
        }
    }
}
