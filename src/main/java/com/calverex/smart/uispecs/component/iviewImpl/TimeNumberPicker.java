/*
 * A duration picker in whole seconds built from hour, minute and second wheels, each showing
 * two-digit values. setMaxValue splits the maximum into hours, minutes and seconds with
 * TimeTransferUtils and adds change listeners that lower the minute and second limits only while
 * the higher wheels sit at their caps. setCurrentValue splits a value the same way to set the
 * wheels, and getCurrentValue joins the three wheels back into seconds. Call setMaxValue before
 * setCurrentValue, because the latter compares against the stored max.
 */
package com.calverex.smart.uispecs.component.iviewImpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.smart.uispecs.component.iview.IValueView;
import com.calverex.smart.uispecs.component.iview.UIFormatter;
import com.calverex.smart.uispecs.component.util.TimeTransferUtils;

import java.util.Arrays;
import java.util.Locale;

public class TimeNumberPicker extends RelativeLayout implements IValueView {
    public static final int HMS = 0;
    public static final int HM = 1;
    private Context mContext;

    private NumberPicker mNp_hour;
    private NumberPicker mNp_minute;
    private View mRl_second;
    private NumberPicker mNp_second;
    private int mType;
    /**
     * The maximum in seconds; it stays 0 until setMaxValue runs.
     */
    private int max = 0;
    private UIFormatter mFormatter;

    public TimeNumberPicker(Context context) {
        super(context);
        initView(context, null);
    }

    public TimeNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.uispecs_layout_np_choose_timer, this);

        mNp_hour =  findViewById(R.id.np_hour);
        mNp_minute =  findViewById(R.id.np_minute);
        mRl_second =  findViewById(R.id.rl_second);
        mNp_second =  findViewById(R.id.np_second);
        mNp_hour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // %02d pads to two digits, so 5 shows as "05"; Locale.US keeps the digits ASCII.
                return String.format(Locale.US,"%02d",value);
            }
        });
        mNp_minute.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US,"%02d",value);
            }
        });
        mNp_second.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US,"%02d",value);
            }
        });
    }


    @Override
    public void setMinValue(int min) {
        mNp_hour.setMinValue(0);
        mNp_minute.setMinValue(0);
        mNp_second.setMinValue(0);
    }


    @Override
    public void setMaxValue(final int max) {
        this.max = max;
        // The listeners below capture hms, where index 0 is the hour cap, 1 the minute cap at that
        // hour and 2 the second cap at that minute.
        final int hms[] = TimeTransferUtils.sToHms(max);
        mNp_hour.setMaxValue(hms[0]);
        // Minutes and seconds start with the full range 0..59, and the listeners narrow them only
        // at the upper bound.
        mNp_minute.setMaxValue(59);
        mNp_second.setMaxValue(59);
        // Narrow minute/second ranges only when the maximum hour (and minute) is reached
        mNp_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (newVal == hms[0]) {
                    mNp_minute.setMaxValue(hms[1]);
                    // Seconds are narrowed only when the minute wheel is already at its cap; for
                    // hms {2,30,15}, moving the hour to 2 while the minute shows 30 limits seconds
                    // to 15, and moving the hour to 1 puts both wheels back to 59.
                    if (mNp_minute.getValue() == hms[1]) {
                        mNp_second.setMaxValue(hms[2]);
                    }
                } else {
                    mNp_minute.setMaxValue(59);
                    mNp_second.setMaxValue(59);
                }
            }
        });
        mNp_minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Both wheels must be at their caps; any other minute, or a lower hour, lets
                // seconds reach 59.
                if (mNp_hour.getValue() == hms[0] && newVal == hms[1]) {
                    mNp_second.setMaxValue(hms[2]);
                } else {
                    mNp_second.setMaxValue(59);
                }
            }
        });
    }

    @Override
    public void setCurrentValue(int value) {
        final int[] hms = TimeTransferUtils.sToHms(value);
        // The two arrays are compared through their string forms, so the test passes only when the
        // value splits into the same hours, minutes and seconds as max.
        if (TextUtils.equals(Arrays.toString(TimeTransferUtils.sToHms(max)),
                Arrays.toString(hms))) {
            // The minute and second limits for the maximum are set on the next layout pass, and
            // the listener then removes itself so it runs only once.
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mNp_minute.setMaxValue(hms[1]);
                    mNp_second.setMaxValue(hms[2]);
                    removeOnLayoutChangeListener(this);
                }
            });
        }

        // The wheels are set in order from hours to seconds.
        mNp_hour.setValue(hms[0]);
        mNp_minute.setValue(hms[1]);
        mNp_second.setValue(hms[2]);
    }

    @Override
    public int getCurrentValue() {
        // Reads all three wheels even in HM mode, where setTimeType has already set the hidden
        // second wheel to 0.
        return TimeTransferUtils.hmsToS(new int[]{mNp_hour.getValue(), mNp_minute.getValue(), mNp_second.getValue()});
    }

    @Override
    public String getFormatString() {
        UIFormatter formatter = mFormatter;
        // The formatter gets the total seconds as a decimal string, not an h:m:s text.
        String valueStr = String.valueOf(getCurrentValue());
        if(formatter!=null){
            valueStr = formatter.format(valueStr);
        }
        return valueStr;
    }

    @Override
    public void setFormatter(UIFormatter formatter) {
        this.mFormatter = formatter;
    }


    @Override
    public void setOnChangeListener(OnChangeListener onChangeListener) {

    }

    @Override
    public void setStep(int stepValue) {

    }

    public void setTimeType(int type) {
        this.mType = type;
        // Only HM acts here: the second row is hidden and set to 0; HMS or any other value does
        // not show the row again.
        if (HM == type) {
            mRl_second.setVisibility(GONE);
            mNp_second.setValue(0);
        }
    }
}
