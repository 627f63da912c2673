/*
 * A value slider view that holds three inflated seek bar rows (temperature, brightness and a plain
 * number row with min/max labels) and shows only one of them at a time. setSeekType picks the
 * visible row and points mCurrentSeekBar at its bar, and nearly every setter then configures only
 * that bar. Because of this, setSeekType must come before the min, max, step, listener, unit and
 * percent calls; a later switch leaves the newly chosen bar unconfigured. The optional formatter
 * shapes the min/max labels and the string from getFormatString.
 */
package com.calverex.smart.uispecs.component.iviewImpl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.SeekBar;
import com.calverex.smart.uispecs.component.iview.IValueView;
import com.calverex.smart.uispecs.component.iview.UIFormatter;

public class DragSeekBar extends LinearLayout implements IValueView {
    /**
     * Argument values for setSeekType; each picks one of the three rows.
     */
    public static final int SEEKTYPE_COMMON = 0;
    public static final int SEEKTYPE_BRIGHT = 1;
    public static final int SEEKTYPE_TEMP = 2;

    private Context mContext;

    private View mRl_temp;
    private SeekBar mSeek_temp;

    private View mRl_brightness;
    private SeekBar mSeek_brightness;

    private View mRl_num;
    private SeekBar mSeek_num;
    private TextView mTv_num_left;
    private TextView mTv_num_right;

    /**
     * Set by setSeekType(SEEKTYPE_COMMON) during construction, so it is non-null before any public
     * setter can run.
     */
    private SeekBar mCurrentSeekBar;
    private UIFormatter mFormatter;

    public DragSeekBar(Context context) {
        super(context);
        initView(context, null);
    }

    public DragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.uispecs_layout_ln_seekbar, this);
        mRl_temp = findViewById(R.id.rl_temp);
        mSeek_temp =  findViewById(R.id.seek_temp);

        mRl_brightness = findViewById(R.id.rl_brightness);
        mSeek_brightness =  findViewById(R.id.seek_brightness);

        mRl_num = findViewById(R.id.rl_num);
        mSeek_num = findViewById(R.id.seek_num);
        mTv_num_left = findViewById(R.id.tv_num_left);
        mTv_num_right = findViewById(R.id.tv_num_right);
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/UispecsSansCondensed-Bold.ttf");
        mTv_num_left.setTypeface(fontFace);
        mTv_num_right.setTypeface(fontFace);
        // The number row is the default, and its bar is current until setSeekType is called with
        // another type.
        setSeekType(SEEKTYPE_COMMON);
    }

    @Override
    public void setMinValue(int min) {
        mCurrentSeekBar.setMin(min);
        // The label is always written into the number row, even when the temperature or brightness
        // row is the visible one.
        mTv_num_left.setText(getFormatString(min));
    }

    @Override
    public void setMaxValue(int max) {
        mCurrentSeekBar.setMax(max);
        // Like the min label, the max label is formatted with the formatter set at this moment, so
        // set the formatter before the bounds.
        mTv_num_right.setText(getFormatString(max));
    }

    @Override
    public void setCurrentValue(int value) {
        mCurrentSeekBar.setProgress(value);
    }

    @Override
    public int getCurrentValue() {
        return mCurrentSeekBar.getProgress();
    }

    @Override
    public String getFormatString() {
        return getFormatString(mCurrentSeekBar.getProgress());
    }

    @Override
    public void setFormatter(UIFormatter formatter) {
        this.mFormatter = formatter;
    }

    @Override
    public void setStep(int stepValue) {
        mCurrentSeekBar.setStep(stepValue);
    }

    /**
     * The listener goes onto the bar that is current at call time and is called with no null
     * check, so it must be non-null.
     */
    @Override
    public void setOnChangeListener(final OnChangeListener onChangeListener) {
        mCurrentSeekBar.setOnProgressChangeListener(new SeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Gets every progress change, whether from the user or from code; the fromUser
                // flag is not passed on.
                onChangeListener.onChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * For a value other than the three constants no case matches: the current bar and row
     * visibility stay as they were, but the progress type below is still reset.
     */
    public void setSeekType(int seekType){
        switch (seekType){
            case SEEKTYPE_COMMON:
                mCurrentSeekBar = mSeek_num;
                mRl_brightness.setVisibility(View.GONE);
                mRl_temp.setVisibility(View.GONE);
                mRl_num.setVisibility(View.VISIBLE);
                break;
            case SEEKTYPE_BRIGHT:
                mCurrentSeekBar = mSeek_brightness;
                mRl_brightness.setVisibility(View.VISIBLE);
                mRl_temp.setVisibility(View.GONE);
                mRl_num.setVisibility(View.GONE);
                break;
            case SEEKTYPE_TEMP:
                mCurrentSeekBar = mSeek_temp;
                mRl_temp.setVisibility(View.VISIBLE);
                mRl_num.setVisibility(View.GONE);
                mRl_brightness.setVisibility(View.GONE);
                break;
        }
        // Resets the bar to progress type 0, which wipes an earlier isPercent(true), so call
        // isPercent after setSeekType.
        mCurrentSeekBar.setProgressType(0);
    }

    public void setThumbColor(int track,int inner){
        if(mCurrentSeekBar!=null) mCurrentSeekBar.setThumbColor(track,inner);
    }

    public void setTrackColor(int progressColor) {
        if(mCurrentSeekBar!=null) mCurrentSeekBar.setTrackColor(progressColor);
    }

    public void setScale(int scale) {
        mCurrentSeekBar.setScale(scale);
    }

    public void hideFloater() {
        mCurrentSeekBar.hideFloater();
    }

    public void showFloater() {
        mCurrentSeekBar.showFloater();
    }


    public void setTargetUinit(String unit) {
        mCurrentSeekBar.setTargetUnit(unit);
    }

    /**
     * Only true has an effect and sets progress type 1; false leaves the current type alone, and
     * only setSeekType brings it back to 0.
     */
    public void isPercent(boolean percent) {
        if (percent) {
            mCurrentSeekBar.setProgressType(1);
        }
    }

    public void setUnit(String unit) {
        mCurrentSeekBar.setUnit(unit);
    }

    public void setIndicatorTextColor(int indicatorTextColor) {
        if(mCurrentSeekBar!=null) mCurrentSeekBar.setIndicatorTextColor(indicatorTextColor);
    }

    /**
     * Turns the int into a decimal string and passes it to the formatter if one is set; for
     * example 30 with no formatter gives "30".
     */
    private String getFormatString(int value){
        UIFormatter formatter = mFormatter;
        String valueStr = String.valueOf(value);
        if(formatter!=null){
            valueStr = formatter.format(valueStr);
        }
        return valueStr;
    }
}
