/*
 * A seek bar that registers itself as its own change listener and reads the indicator type, the
 * unit suffix and the popup flag from XML attributes. When the popup is enabled, it creates an
 * Indicator anchored to itself. A drag start shows the Indicator over the thumb. Each progress
 * change sets the formatted value and moves the popup to the thumb's centre. Releasing the thumb
 * dismisses it. Progress changes and releases are also forwarded to an optional
 * ColorSeekBarListener.
 */
package com.calverex.smart.uispecs.component.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.a_2;
import app.text.LogUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.uispecs.R;

/**
 * SeekBar with String indicator , unit
 */
public class ColorSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    /**
     * Values of csb_indicatorType: the Indicator shows a tinted circle for TYPE_CIRCLE and a text
     * label for TYPE_ROUND_REC.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND_REC = 1;

    private static final int SEPARATION_DP = 5;
    private Indicator mIndicator;

    private ColorSeekBarListener listener;

    private int indicatorType;

    private boolean mHasIndicator;
    private String unit;

    /**
     * Stored by init before anything else, because initAttr and initPopup both read it.
     */
    private Context context;

    public ColorSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Formats progress for the text label: with unit "%" a value of 42 becomes "42%". A null or
     * empty unit goes through the first branch instead.
     */
    private String convertValueToMessage(int value) {
        String message;
        if (TextUtils.isEmpty(unit)) {
            message = a_2.e(value, "");
        } else {
            message = LogUtils.newBuilderFromInt(value)
                    .append(unit).toString();
        }
        return message;
    }

    /**
     * Order matters: initPopup depends on mHasIndicator and indicatorType from initAttr, and the
     * bar registers itself as listener last.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        initAttr(attrs);
        if (mHasIndicator) {
            initPopup(attrs);
        }
        initListener();
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ColorSeekBar);
        // Defaults apply when an attribute is absent, including the null attrs from the
        // one-argument constructor: text label, no unit, popup enabled.
        indicatorType = typedArray.getInteger(R.styleable.ColorSeekBar_csb_indicatorType, TYPE_ROUND_REC);
        unit = typedArray.getString(R.styleable.ColorSeekBar_csb_unit);
        mHasIndicator = typedArray.getBoolean(R.styleable.ColorSeekBar_csb_indicatorPopupEnabled, true);
        typedArray.recycle();

        //seekbar 滑块
        getThumb().getBounds();
    }

    private void initListener() {
        // A later outside call to setOnSeekBarChangeListener replaces this registration, which
        // stops both indicator updates and ColorSeekBarListener callbacks.
        setOnSeekBarChangeListener(this);
    }

    private void initPopup(AttributeSet attrs) {
        mIndicator = new Indicator(context, indicatorType, this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mIndicator != null) {
            mIndicator.setValue(convertValueToMessage(progress));
            mIndicator.move(getThumb().getBounds().centerX());
        }

        if (listener != null) {
            listener.onSeekChange(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mIndicator != null) {
            mIndicator.show(getThumb().getBounds().centerX());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(listener != null) {
            listener.onSeekStopTouch();
        }

        if (mIndicator != null) {
            mIndicator.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    public void setColorSeekBarListener(ColorSeekBarListener progressListener) {
        listener = progressListener;
    }

    /**
     * Has no effect when the popup was disabled by attribute, since mIndicator then stays null.
     */
    public void setIndicatorTextColor(int textColor) {
        if (mIndicator != null) {
            mIndicator.setTextColor(textColor);
        }
    }

    /**
     * Tints only the circle style; for the text style Indicator ignores the colour.
     */
    public void updateColor(int color) {
        if (mIndicator != null) {
            mIndicator.setCircleColor(color);
        }
    }

    /**
     * Set through setColorSeekBarListener: onSeekChange receives every progress value, and
     * onSeekStopTouch fires once per released drag.
     */
    public interface ColorSeekBarListener {

        void onSeekChange(int progress);

        void onSeekStopTouch();
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener);
    }
}
