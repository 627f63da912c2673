/*
 * Wraps an Android SeekBar with an ImageView whose drawable level mirrors the bar's fill, and maps
 * a double range onto integer progress steps. The setters for min, max, step and value each store
 * their field and call updateAll. updateAll recomputes the step count, sets the bar's max and
 * repositions the thumb through updateValue. toRealProgress maps a progress index back to a double
 * for listeners.
 */
package com.calverex.smart.rnplugin.trctslider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

@SuppressLint({"ViewConstructor"})
public class TRCTSeekBar extends LinearLayout {

    private static final int DEFAULT_TOTAL_STEPS = 256 >> 1;
    private ImageView ivProgress;
    private SeekBar seekBar;
    private double mMinValue = 0.0;
    private double mMaxValue = 1.0;
    // Only setValue changes this field; dragging moves the bar's progress but leaves it unchanged.
    private double mValue = 0;
    private double mStep = 0.0;
    // True while the step is derived from the range rather than given through setStep.
    private boolean mAutoStep = true;

    public TRCTSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public TRCTSeekBar(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TRCTSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public TRCTSeekBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added as the child of this LinearLayout.
        View view = layoutInflater.inflate(R.layout.panel_seekbar_image, null, false);
        ivProgress = view.findViewById(R.id.progress);
        seekBar = view.findViewById(R.id.seekbar);
        addView(view);
    }


    private void updateAll() {
        // A zero step is replaced by range/128, e.g. 0..1 gives 0.0078125; it is recomputed on
        // later range changes until a nonzero step is given.
        if (mAutoStep) {
            mStep = (mMaxValue - mMinValue) / (double) DEFAULT_TOTAL_STEPS;
        }
        seekBar.setMax(getTotalSteps());
        updateValue();
    }

    private void updateValue() {
        // Maps the value to the nearest step index: with min 0, max 10, step 1 and value 2.5 this
        // gives round(0.25 * 10) = 3.
        seekBar.setProgress((int) (Math.round((mValue - mMinValue) / (mMaxValue - mMinValue) * getTotalSteps())));
        // Re-reads progress from the bar so the image level uses the value the SeekBar kept after
        // clamping it to 0..max.
        setProgress(seekBar.getProgress());
    }

    public void setMaxValue(double maximumValue) {
        this.mMaxValue = maximumValue;
        updateAll();
    }

    public void setMinValue(double minimumValue) {
        this.mMinValue = minimumValue;
        updateAll();
    }

    public void setProgress(int progress) {
        if (seekBar.getMax() != 0) {
            // Scales progress to the 0..10000 drawable level range, e.g. progress 64 of max 128
            // gives 5000; skipped when max is zero.
            int level = progress * 10000 / seekBar.getMax();
            ivProgress.setImageLevel(level);
            ivProgress.invalidate();
        }
    }

    public void setStep(double step) {
        this.mStep = step;
        this.mAutoStep = step == 0;
        updateAll();
    }

    public void setValue(double value) {
        this.mValue = value;
        updateAll();
    }

    private int getTotalSteps() {
        // Rounds up so a partial last step still counts: a range of 10 with step 3 gives
        // ceil(3.33) = 4 steps.
        return (int) Math.ceil((double) (mMaxValue - mMinValue) / mStep);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }



    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner SeekBar is toggled; the layout's own enabled state is left unchanged.
        seekBar.setEnabled(enabled);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * 进度转换实际值
     *
     * @param progress
     * @return
     */
    public double toRealProgress(int progress) {
        // The top step returns the exact maximum because ceil can overshoot: for range 0..10 with
        // step 3, progress 4 would give 12, so 10 is returned; lower steps give progress * step +
        // min.
        if (progress == seekBar.getMax()) {
            return mMaxValue;
        } else {
            return progress * mStep + mMinValue;
        }
    }


}
