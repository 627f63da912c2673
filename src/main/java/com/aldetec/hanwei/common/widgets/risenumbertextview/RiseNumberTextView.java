/*
 * Animates a TextView from zero up to targetNumber over duration milliseconds, either as whole
 * numbers or as amounts with two decimals. Callers set the public fields, may register an
 * EndListener with setOnEnd, then call start. The running flag makes a second start return at once
 * until the current animation reaches its end, and at that point the listener is called. Decimal
 * text is formatted through one DecimalFormat kept on the view, which getDecimalFormat
 * reconfigures on every frame.
 */
package com.aldetec.hanwei.common.widgets.risenumbertextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number rise TextView
 * 数字上升动画TextView
 */
public class RiseNumberTextView extends AppCompatTextView implements RiseNumberBase {

    /**
     * Set to 1 while an animation is in progress and 0 otherwise; only the update listener clears
     * it, once the animated fraction reaches 1.
     */
    public int running = 0;
    public long duration = 500;
    /**
     * 数字类型：
     * 1：按整数滚动
     * 其他：按两位小数滚动
     */
    public int numberType = 2;
    public boolean useGrouping = true;

    public float targetNumber;
    public EndListener endListener = null;

    public DecimalFormat decimalFormat = null;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setOnEnd(EndListener callback) {
        this.endListener = callback;
    }

    /**
     * Creates the view's single DecimalFormat on first use, then reapplies FLOOR rounding and the
     * pattern on every call, so each caller gets the pattern it asked for. With FLOOR, 1234.567
     * under ",##0.00" shows as 1,234.56 and is never rounded up.
     */
    public static DecimalFormat getDecimalFormat(RiseNumberTextView view, String pattern) {
        if (view.decimalFormat == null) {
            view.decimalFormat = new DecimalFormat();
        }
        view.decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        view.decimalFormat.applyPattern(pattern);
        return view.decimalFormat;
    }

    public final void start() {
        if (running == 1) {
            return;
        }
        running = 1;
        if (numberType == 1) { //int
            // The float target is cast to int, which drops its fraction: a target of 12.9 animates
            // from 0 to 12.
            ValueAnimator rollNumber = ValueAnimator.ofInt((int) 0, (int) targetNumber);
            rollNumber.setDuration(duration);
            rollNumber.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setText(animation.getAnimatedValue().toString());
                    if (animation.getAnimatedFraction() >= 1) {
                        running = 0;
                        if (endListener != null) {
                            endListener.onEnd();
                        }
                    }
                }
            });
            rollNumber.start();
        } else { //float
            ValueAnimator rollNumber = ValueAnimator.ofFloat((float) 0, (float) targetNumber);
            rollNumber.setDuration(duration);
            rollNumber.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (useGrouping) {
                        // The animated Float is turned into a string and parsed back to a double
                        // before it is formatted.
                        setText("" + getDecimalFormat(RiseNumberTextView.this, ",##0.00").format(Double.parseDouble(animation.getAnimatedValue().toString())));
                        // When the animated value's string equals the target's string, the text is
                        // set again, this time formatted from targetNumber itself.
                        if (animation.getAnimatedValue().toString().equalsIgnoreCase("" + targetNumber)) {
                            setText(getDecimalFormat(RiseNumberTextView.this, ",##0.00").format(Double.parseDouble("" + targetNumber)));
                        }
                    } else {
                        setText("" + getDecimalFormat(RiseNumberTextView.this, "##0.00").format(Double.parseDouble(animation.getAnimatedValue().toString())));
                        if (animation.getAnimatedValue().toString().equalsIgnoreCase("" + targetNumber)) {
                            setText(getDecimalFormat(RiseNumberTextView.this, "##0.00").format(Double.parseDouble("" + targetNumber)));
                        }
                    }

                    // Completion is judged by the animated fraction reaching 1. Clearing running
                    // before the listener is called lets the listener call start again.
                    if (animation.getAnimatedFraction() >= 1) {
                        running = 0;
                        if (endListener != null) {
                            endListener.onEnd();
                        }
                    }
                }
            });
            rollNumber.start();
        }
    }

    public interface EndListener {
        public void onEnd();
    }

}
