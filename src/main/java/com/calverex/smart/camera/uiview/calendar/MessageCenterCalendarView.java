/*
 * Wraps an inflated month calendar with a year-month title and left/right arrows that step the
 * inner Calendar one month at a time, between START_TIME and today. init sets the Calendar to
 * today's month and calls initCalendarView, which stores that month as nowYear/nowMonth, wires the
 * arrows and a Handler, and draws the title and arrows. Each arrow click moves the Calendar,
 * redraws the arrows and title, and then tells the listener the new month. reset() returns the
 * Calendar to nowYear/nowMonth. The other methods format the Calendar's selected or current date
 * as yyyyMMdd or yyyy-MM-dd.
 */
package com.calverex.smart.camera.uiview.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class MessageCenterCalendarView extends LinearLayout {

    /**
     * Earliest month the left arrow can reach; monthButtonShift reads only its year and month
     * digits, so it must keep the yyyyMMdd shape.
     */
    private static final String START_TIME = "20160101";
    private static final int MONTH_IN_YEAR = 12;
    /**
     * Substring end indices: characters 0 to 4 hold the year and 4 to 6 the month, so "20160101"
     * yields year 2016 and month 1.
     */
    private static final int STR_MONTH_END = 6;
    private static final int STR_YEAR_END = 4;
    /**
     * Values below this get a leading zero so months and days always take two digits.
     */
    private static final int JUDGE_NUM = 10;

    private View calendarView;
    private Calendar mCalendar;
    private ImageView left;
    private ImageView right;
    private TextView yearMonthTxt;
    /**
     * Month last shown in the title, refreshed by updateYearAndMonth and handed to the listener
     * after a click.
     */
    private int year;
    private int month;
    /**
     * Month that reset() returns to, captured in initCalendarView and captured again in
     * setTimeZone.
     */
    private int nowYear;
    private int nowMonth;
    /**
     * Navigation bounds as yyyyMMdd strings; endTime is today, so the right arrow stops at the
     * current month.
     */
    private String startTime;
    private String endTime;

    /**
     * Any message this handler receives triggers reset(); its queue is cleared when the window is
     * hidden.
     */
    private Handler mHandler;

    private OnCalenderOperateListener mOnCalenderOperateListener;

    public interface OnCalenderOperateListener {
        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void cancel();
    }

    public MessageCenterCalendarView(Context context) {
        this(context, null);
    }

    public MessageCenterCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageCenterCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        // Inflating with attachToRoot true makes the layout a child of this view, so the Calendar
        // and the buttons are found inside it.
        calendarView = LayoutInflater.from(mContext).inflate(R.layout.camera_message_center_calendar, this, true);
        mCalendar = (Calendar) calendarView.findViewById(R.id.id_calendar);
        // These getters delegate to mCalendar, so they must run after the lookup above.
        int curYear = getCurYear();
        int curMonth = getCurMonth();
        String endTime = getTodayString();
        String startTime = START_TIME;
        mCalendar.setYear(curYear);
        mCalendar.setMonth(curMonth);
        // The year and month are set before initCalendarView because it copies them into
        // nowYear/nowMonth as the reset target.
        initCalendarView(startTime, endTime);
    }

    public int getCurYear() {
        return mCalendar.getNowYear();
    }

    public int getCurMonth() {
        return mCalendar.getNowMonth();
    }

    public int getCurDay() {
        return mCalendar.getNowDay();
    }

    private void initCalendarView(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        nowYear = mCalendar.getYear();
        nowMonth = mCalendar.getMonth();
        yearMonthTxt = (TextView) calendarView.findViewById(R.id.id_tv_year_month);
        left = (ImageView) calendarView.findViewById(R.id.btn_left);
        right = (ImageView) calendarView.findViewById(R.id.btn_right);
        // The no-argument Handler binds to the looper of the thread that builds the view; the
        // message content is ignored and every delivery just resets.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                reset();
            }
        };
        // Hands the handler to the Calendar so the Calendar can ask this view to reset.
        mCalendar.setmHandler(mHandler);

        left.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The Calendar moves first so that the arrow check, the title and the listener all
                // see the new month.
                mCalendar.preMonth();
                // The qualified names read the fields, not the initCalendarView parameters that
                // shadow them, so bounds changed later by setTimeZone take effect.
                monthButtonShift(MessageCenterCalendarView.this.startTime, MessageCenterCalendarView.this.endTime);
                updateYearAndMonth();
                if (null != mOnCalenderOperateListener) {
                    mOnCalenderOperateListener.onPreMonthClick(year, month);
                }
                // Reports the click to the analytics SDK after the view's own work is done.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mCalendar.nextMonth();
                monthButtonShift(MessageCenterCalendarView.this.startTime, MessageCenterCalendarView.this.endTime);
                updateYearAndMonth();
                if (null != mOnCalenderOperateListener) {
                    mOnCalenderOperateListener.onNextMonthClick(year, month);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Initial draw of the title and arrow visibility for the starting month.
        updateYearAndMonth();
        monthButtonShift(startTime, endTime);
    }


    /**
     * 根据前后时间判断 左右按钮是否显示
     * @param startTime 起始时间
     * @param endTime 结束时间
     */
    private void monthButtonShift(String startTime, String endTime) {
        // Each date is turned into a month count of year*12+month; START_TIME gives 2016*12+1 =
        // 24193, and an endTime of "20240315" gives 2024*12+3 = 24291.
        int startYear = Integer.parseInt(startTime.substring(0, STR_YEAR_END));
        int endYear = Integer.parseInt(endTime.substring(0, STR_YEAR_END));
        int startMonth = Integer.parseInt(startTime.substring(STR_YEAR_END, STR_MONTH_END));
        int endMonth = Integer.parseInt(endTime.substring(STR_YEAR_END, STR_MONTH_END));
        int month = mCalendar.getMonth();
        int year = mCalendar.getYear();
        month += year * MONTH_IN_YEAR;
        // At or before the start month only the right arrow shows; if the start and end fall in
        // the same month this branch wins, so the right arrow stays visible.
        if (month <= startMonth + startYear * MONTH_IN_YEAR) {
            right.setVisibility(View.VISIBLE);
            left.setVisibility(View.GONE);
        } else if (month >= endMonth + endYear * MONTH_IN_YEAR) {
            right.setVisibility(View.GONE);
            left.setVisibility(View.VISIBLE);
        } else {
            right.setVisibility(View.VISIBLE);
            left.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateYearAndMonth() {
        year = mCalendar.getYear();
        month = mCalendar.getMonth();
        // Pads one-digit months, so year 2024 and month 3 show as "2024-03".
        if (month < JUDGE_NUM) {
            yearMonthTxt.setText(year + "-0" + month);
        } else {
            yearMonthTxt.setText(year + "-" + month);
        }
    }

    /**
     * Builds yyyyMMdd from parts; (2024, 3, 5) gives "20240305".
     */
    public static String getDayString(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(getYearMonthString(year, month));
        if (day < JUDGE_NUM) {
            sb.append("0");
        }
        sb.append(String.valueOf(day));
        return sb.toString();
    }

    public static String getYearMonthString(int year, int month) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(year));
        if (month < JUDGE_NUM) {
            sb.append("0");
        }
        sb.append(String.valueOf(month));
        return sb.toString();
    }


    /**
     * Passes each key and its list to the Calendar, then invalidates once so a single redraw shows
     * them all.
     */
    public void addUsableDays(Map<String, List<String>> usedDaysList) {
        for (Map.Entry<String,List<String>> entry : usedDaysList.entrySet()){
            mCalendar.addUsableDays(entry.getKey(), entry.getValue());
        }
        mCalendar.invalidate();
    }

    /**
     * Selected date as yyyyMMdd, padded the same way; selected 2024, 3, 5 gives "20240305".
     */
    public String getChooseDayString() {
        String month = "";
        String day = "";
        if (mCalendar.getSelectedMonth() < JUDGE_NUM) {
            month = new StringBuilder().append("0").append(mCalendar.getSelectedMonth()).toString();
        } else {
            month = new StringBuilder().append("").append(mCalendar.getSelectedMonth()).toString();
        }

        if (mCalendar.getSelectedDay() < JUDGE_NUM) {
            day = new StringBuilder().append("0").append(mCalendar.getSelectedDay()).toString();
        } else {
            day = new StringBuilder().append("").append(mCalendar.getSelectedDay()).toString();
        }
        return new StringBuilder().append(mCalendar.getSelectedYear()).append(month).append(day).toString();
    }

    /**
     * Same as getChooseDayString but with dashes, giving "2024-03-05".
     */
    public String getChooseDayString2() {
        String month = "";
        String day = "";
        if (mCalendar.getSelectedMonth() < JUDGE_NUM) {
            month = new StringBuilder().append("0").append(mCalendar.getSelectedMonth()).toString();
        } else {
            month = new StringBuilder().append("").append(mCalendar.getSelectedMonth()).toString();
        }

        if (mCalendar.getSelectedDay() < JUDGE_NUM) {
            day = new StringBuilder().append("0").append(mCalendar.getSelectedDay()).toString();
        } else {
            day = new StringBuilder().append("").append(mCalendar.getSelectedDay()).toString();
        }
        return new StringBuilder().append(mCalendar.getSelectedYear()).append("-").append(month).append("-").append(day).toString();
    }

    /**
     * Gives the same yyyy-MM-dd text as getChooseDayString2.
     */
    public String getSelectDayString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mCalendar.getSelectedYear());
        stringBuilder.append("-");

        int selectedMonth = mCalendar.getSelectedMonth();
        if (selectedMonth < JUDGE_NUM)
        {
            stringBuilder.append("0");
            stringBuilder.append(selectedMonth);
        }
        else
        {
            stringBuilder.append(selectedMonth);
        }
        stringBuilder.append("-");

        int selectedDay = mCalendar.getSelectedDay();
        if (selectedDay < JUDGE_NUM)
        {
            stringBuilder.append("0");
            stringBuilder.append(selectedDay);
        }
        else
        {
            stringBuilder.append(selectedDay);
        }

        return stringBuilder.toString();
    }

    /**
     * Calendar's current date as yyyyMMdd; init and setTimeZone use it as endTime.
     */
    public String getTodayString() {
        String month = "";
        String day = "";
        if (mCalendar.getNowMonth() < JUDGE_NUM) {
            month = new StringBuilder().append("0").append(mCalendar.getNowMonth()).toString();
        } else {
            month = new StringBuilder().append("").append(mCalendar.getNowMonth()).toString();
        }
        if (mCalendar.getNowDay() < JUDGE_NUM) {
            day = new StringBuilder().append("0").append(mCalendar.getNowDay()).toString();
        } else {
            day = new StringBuilder().append("").append(mCalendar.getNowDay()).toString();
        }
        return new StringBuilder().append(mCalendar.getNowYear()).append(month).append(day).toString();
    }

    /**
     * Current date with dashes, for example "2024-03-05".
     */
    public String getTodayString2() {
        String month = "";
        String day = "";
        if (mCalendar.getNowMonth() < JUDGE_NUM) {
            month = new StringBuilder().append("0").append(mCalendar.getNowMonth()).toString();
        } else {
            month = new StringBuilder().append("").append(mCalendar.getNowMonth()).toString();
        }
        if (mCalendar.getNowDay() < JUDGE_NUM) {
            day = new StringBuilder().append("0").append(mCalendar.getNowDay()).toString();
        } else {
            day = new StringBuilder().append("").append(mCalendar.getNowDay()).toString();
        }
        return new StringBuilder().append(mCalendar.getNowYear()).append("-").append(month).append("-").append(day).toString();
    }

    /**
     * Replaces any earlier listener; passing null stops the month-change callbacks.
     */
    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        this.mOnCalenderOperateListener = listener;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // When the window stops being visible the view returns to the home month, then pending
        // handler messages are dropped so none causes a late reset.
        if (visibility != VISIBLE) {
            reset();
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Moves the Calendar back to nowYear/nowMonth, then refreshes the title, the arrows and the
     * drawing in that order; it does nothing if mCalendar is null.
     */
    public void reset() {
        if (mCalendar != null) {
            mCalendar.resetYearAndMonth(nowYear, nowMonth);
            updateYearAndMonth();
            monthButtonShift(startTime, endTime);
            mCalendar.invalidate();
        }
    }

    public void resetSelectCurrentDay() {
        if (mCalendar != null) {
            mCalendar.resetSelectCurrentDay();
        }
    }

    public void setOnChooseListener(final Calendar.OnChooseListener listener) {
        if (mCalendar != null) {
            mCalendar.setOnChooseListener(listener);
        }
    }

    /**
     * Only the selection fields are set; the displayed month does not change and no redraw is
     * requested here.
     */
    public void setCurrentSelectedDay(int year, int month, int dayOfMonth){
        mCalendar.setSelectedYear(year);
        mCalendar.setSelectedMonth(month);
        mCalendar.setSelectedDay(dayOfMonth);
    }

    /**
     * After the zone changes, today's date may fall on another day, so endTime is rebuilt from the
     * Calendar's now values and the reset target is taken again from the displayed month before
     * the title and arrows are redrawn.
     */
    public void setTimeZone(TimeZone timeZone) {
        mCalendar.setTimeZone(timeZone);

        endTime = getTodayString();
        startTime = START_TIME;

        nowYear =mCalendar.getYear();
        nowMonth =mCalendar.getMonth();
        updateYearAndMonth();
        monthButtonShift(startTime, endTime);
    }
}
