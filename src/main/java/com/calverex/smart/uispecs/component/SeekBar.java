package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.math.BigDecimal;

/**
 * A seek bar over a value range min..max moved in steps, that can show the value it stands for in
 * a floating indicator above the thumb: the value with its scale (decimal places) and unit, or the
 * text a NumericTransformer makes of it. progressType 1 shows the value as a percentage.
 */
public class SeekBar extends android.widget.SeekBar {

    /** Listens to the value as the user drags the bar, and to the start and end of a drag. */
    public interface OnProgressChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    /** Turns a position into the value or the text the indicator shows. */
    public abstract static class NumericTransformer {
        public abstract int transform(int value);

        /** The text for value; used when useStringTransform is true. */
        public String transformToString(int value) {
            return String.valueOf(value);
        }

        public boolean useStringTransform() {
            return false;
        }
    }

    private OnProgressChangeListener onProgressChangeListener;
    private NumericTransformer numericTransformer;
    private int step = 1;
    private int scale = 0;
    private int progressType = 0;
    private String unit = "";
    private String targetUnit = "";
    private boolean indicatorPopupEnabled = true;
    private boolean floaterShown = false;
    private boolean snapping = false;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeekBar(Context context) {
        this(context, null);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        indicatorPaint.setColor(0xFF222222);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                if (snapping) {
                    return;
                }
                int snapped = snap(progress);
                if (snapped != progress) {
                    snapping = true;
                    SeekBar.super.setProgress(snapped);
                    snapping = false;
                }
                invalidate();
                if (onProgressChangeListener != null) {
                    onProgressChangeListener.onProgressChanged(SeekBar.this, snapped, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                showFloater();
                if (onProgressChangeListener != null) {
                    onProgressChangeListener.onStartTrackingTouch(SeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                hideFloater();
                if (onProgressChangeListener != null) {
                    onProgressChangeListener.onStopTrackingTouch(SeekBar.this);
                }
            }
        });
    }

    /** The nearest position to progress that lies a whole number of steps above min. */
    private int snap(int progress) {
        int min = getMin();
        if (step <= 1) {
            return progress;
        }
        int steps = Math.round((progress - min) / (float) step);
        return Math.min(getMax(), min + steps * step);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        onProgressChangeListener = listener;
    }

    public OnProgressChangeListener getOnProgressChangeListener() {
        return onProgressChangeListener;
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        numericTransformer = transformer;
        invalidate();
    }

    public NumericTransformer getNumericTransformer() {
        return numericTransformer;
    }

    public void setStep(int step) {
        this.step = Math.max(1, step);
    }

    public int getStep() {
        return step;
    }

    /** Decimal places of the shown value: scale 1 shows position 215 as 21.5. */
    public void setScale(int scale) {
        this.scale = Math.max(0, scale);
    }

    public int getScale() {
        return scale;
    }

    /** 0 shows the value itself, 1 shows it as a percentage. */
    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    public int getProgressType() {
        return progressType;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * The unit the indicator shows the value in. When the value is a temperature in one scale
     * (unit) and this is the other scale, the indicator shows the value converted; otherwise it
     * shows the value in unit.
     */
    public void setTargetUnit(String targetUnit) {
        this.targetUnit = targetUnit == null ? "" : targetUnit;
        invalidate();
    }

    public String getTargetUnit() {
        return targetUnit;
    }

    private static boolean isFahrenheit(String sign) {
        return sign.contains("F") || sign.contains("\u2109");
    }

    private static boolean isCelsius(String sign) {
        return sign.contains("C") || sign.contains("\u2103");
    }

    /** Moves the thumb to progress; listeners hear it with fromUser false. */
    @Override
    public void setProgress(int progress, boolean animate) {
        super.setProgress(snap(progress), animate);
    }

    public void setIndicatorPopupEnabled(boolean enabled) {
        indicatorPopupEnabled = enabled;
        invalidate();
    }

    public boolean isIndicatorPopupEnabled() {
        return indicatorPopupEnabled;
    }

    /** Shows the floating indicator (when enabled) until hideFloater. */
    public void showFloater() {
        floaterShown = true;
        invalidate();
    }

    public void hideFloater() {
        floaterShown = false;
        invalidate();
    }

    public boolean isFloaterShown() {
        return floaterShown && indicatorPopupEnabled;
    }

    /** The text the indicator shows for the current position. */
    public String getIndicatorText() {
        int value = getProgress();
        if (numericTransformer != null) {
            if (numericTransformer.useStringTransform()) {
                String text = numericTransformer.transformToString(value);
                return text == null ? "" : text;
            }
            value = numericTransformer.transform(value);
        }
        if (progressType == 1) {
            return value + "%";
        }
        BigDecimal shown = BigDecimal.valueOf(value, scale);
        String shownUnit = unit;
        if (!targetUnit.isEmpty() && !targetUnit.equals(unit)) {
            if (isCelsius(unit) && isFahrenheit(targetUnit)) {
                shown = shown.multiply(BigDecimal.valueOf(9)).divide(BigDecimal.valueOf(5), scale, java.math.RoundingMode.HALF_UP)
                        .add(BigDecimal.valueOf(32));
                shownUnit = targetUnit;
            } else if (isFahrenheit(unit) && isCelsius(targetUnit)) {
                shown = shown.subtract(BigDecimal.valueOf(32)).multiply(BigDecimal.valueOf(5))
                        .divide(BigDecimal.valueOf(9), scale, java.math.RoundingMode.HALF_UP);
                shownUnit = targetUnit;
            }
        }
        String number = scale == 0 ? String.valueOf(shown.setScale(0, java.math.RoundingMode.HALF_UP).intValue())
                : shown.setScale(scale, java.math.RoundingMode.HALF_UP).toPlainString();
        return number + shownUnit;
    }

    public void setThumbColor(int thumbColor, int indicatorColor) {
        setThumbTintList(ColorStateList.valueOf(thumbColor));
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setIndicatorTextColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTrackColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setScrubberColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setRippleColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** A drawable laid under the whole track, such as a colour temperature gradient. */
    public void setBgDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isFloaterShown()) {
            return;
        }
        Drawable thumb = getThumb();
        float x = thumb != null ? thumb.getBounds().centerX() + getPaddingLeft() - getThumbOffset()
                : getWidth() / 2f;
        canvas.drawText(getIndicatorText(), x, indicatorPaint.getTextSize(), indicatorPaint);
    }
}
