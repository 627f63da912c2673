package com.calverex.smart.uispecs.component.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.uispecs.component.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Picks a period of the day: a start time and an end time, each from an hour and a minute wheel
 * (with an AM/PM wheel in 12-hour mode). Times go in and come out as 24-hour "HH:mm" texts
 * whatever the display mode; every turn of a wheel reports both ends.
 */
public class SETimerPicker extends LinearLayout {

    private final TimeWheels mStart;
    private final TimeWheels mEnd;
    private boolean mFormat12;
    private OnTimePickerChangeListener mListener;

    public SETimerPicker(Context context) {
        this(context, null);
    }

    public SETimerPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mStart = new TimeWheels(context);
        TextView dash = new TextView(context);
        dash.setText("-");
        dash.setGravity(Gravity.CENTER);
        mEnd = new TimeWheels(context);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        dash.setPadding(pad, 0, pad, 0);
        addView(dash, 3, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setStartEndTime(false, "00:00", "00:00");
    }

    /**
     * Shows the two times ("HH:mm", 24-hour); with isFormat12 the hours run 1-12 with AM/PM.
     * A text that is not a time shows as 00:00.
     */
    public void setStartEndTime(boolean isFormat12, String startTime, String endTime) {
        mFormat12 = isFormat12;
        mStart.setup(isFormat12, toMinutes(startTime));
        mEnd.setup(isFormat12, toMinutes(endTime));
    }

    public void setOnTimePickerChangeListener(OnTimePickerChangeListener listener) {
        mListener = listener;
    }

    /** The start time as "HH:mm", 24-hour. */
    public String getStartTime() {
        return toText(mStart.minutesOfDay());
    }

    /** The end time as "HH:mm", 24-hour. */
    public String getEndTime() {
        return toText(mEnd.minutesOfDay());
    }

    private void notifyChange() {
        if (mListener != null) {
            mListener.onChange(getStartTime(), getEndTime());
        }
    }

    private static int toMinutes(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        if (parts.length < 2) {
            return 0;
        }
        try {
            int hour = Integer.parseInt(parts[0].trim());
            int minute = Integer.parseInt(parts[1].trim());
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
                return 0;
            }
            return hour * 60 + minute;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String toText(int minutesOfDay) {
        return String.format(Locale.US, "%02d:%02d", minutesOfDay / 60, minutesOfDay % 60);
    }

    /** The hour, minute and AM/PM wheels of one end of the period, added to this view. */
    private final class TimeWheels {
        final NumberPicker hour;
        final NumberPicker minute;
        final NumberPicker amPm;

        TimeWheels(Context context) {
            hour = new NumberPicker(context);
            minute = new NumberPicker(context);
            amPm = new NumberPicker(context);
            minute.setMinValue(0);
            minute.setMaxValue(59);
            minute.setFormatter(value -> String.format(Locale.US, "%02d", value));
            String[] amPmTexts = DateFormatSymbols.getInstance().getAmPmStrings();
            amPm.setMinValue(0);
            amPm.setMaxValue(1);
            amPm.setDisplayedValues(new String[]{amPmTexts[0], amPmTexts[1]});
            for (NumberPicker picker : new NumberPicker[]{hour, minute, amPm}) {
                picker.disableInput();
                picker.setOnValueChangedListener((p, oldVal, newVal) -> notifyChange());
                addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }

        void setup(boolean format12, int minutesOfDay) {
            int h = minutesOfDay / 60;
            if (format12) {
                hour.setMinValue(1);
                hour.setMaxValue(12);
                hour.setFormatter(value -> String.valueOf(value));
                hour.setValue(h % 12 == 0 ? 12 : h % 12);
                amPm.setValue(h < 12 ? 0 : 1);
                amPm.setVisibility(VISIBLE);
            } else {
                hour.setMinValue(0);
                hour.setMaxValue(23);
                hour.setFormatter(value -> String.format(Locale.US, "%02d", value));
                hour.setValue(h);
                amPm.setVisibility(GONE);
            }
            minute.setValue(minutesOfDay % 60);
        }

        int minutesOfDay() {
            int h = hour.getValue();
            if (mFormat12) {
                // 12 AM is hour 0, 12 PM is hour 12.
                h = h % 12 + (amPm.getValue() == 1 ? 12 : 0);
            }
            return h * 60 + minute.getValue();
        }
    }
}
