/*
 * Screen for scheduling holiday air change on a range hood: it takes the device and any existing
 * schedule from the launch intent, offers wheel pickers for an end date and start and end times,
 * and routes start and cancel through a RangeHoodViewModel. onCreate reads injected fields and the
 * label views that reloadData assigns, so injection and reloadData have to be done by the time
 * super.onCreate returns. onCreate then builds the picker lists and starting indexes, and fills
 * the labels from an existing schedule.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.AirChangeInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodHolidayRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel.RangeHoodViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Other screens navigate here by this path, and the Autowired names below must match the extra
 * keys they pass.
 */
@Route(path = "/view/rangeHoodHolidayChangeAir")
public class HolidayChangeAirActivity extends AppBaseActivity {
    //region BIND_VIEW
    //结束日期
    public TextView endDateText;
    //开始时间
    public TextView startTimeText;
    //结束时间
    public TextView endTimeText;
    //endregion

    //region VAR
    public int statusCode = 0;
    //endregion

    //region AUTOWIRED
    @Autowired(name = "key_you_yan_ji_device_id")
    public String deviceId;
    /**
     * When present with job type 1, its end date and times prefill the labels in onCreate.
     */
    @Autowired(name = "key_air_change_info")
    public AirChangeInfoBean airChangeInfo;
    /**
     * Copied into viewModel.mockMode in onCreate.
     */
    @Autowired(name = "key_simulation_experience")
    public boolean simulationExperience = false;
    @Autowired(name = "key_air_channge_is_open")
    public boolean airChangeIsOpen = false;
    //endregion

    //region COMMON_TIME_PICKER
    public LinkageWheelPickerDialog datePickerDialog;
    /**
     * Each list holds one entry per value in ascending order, so a value's position can serve as a
     * default picker index.
     */
    public ArrayList<LinkageDataBean> yearList;
    public ArrayList<LinkageDataBean> monthList;
    public ArrayList<LinkageDataBean> dayList;
    /**
     * Holds the year itself, not a position in yearList.
     */
    public int currentYear;
    /**
     * Position in monthList: Calendar.MONTH counts from zero, so March gives 2, the entry for
     * month 3.
     */
    public int currentMonth;
    public int currentDay;
    public static final int DEFAULT_VALUE35 = 0;

    /**
     * Built once by showTimePicker and reused afterwards.
     */
    public LinkageWheelPickerDialog timePickerDialog;
    public ArrayList<LinkageDataBean> hourList;
    public ArrayList<LinkageDataBean> minuteList;
    public int currentHour;
    public int currentMinute;
    //endregion

    public RangeHoodHolidayRequestForm requestForm = new RangeHoodHolidayRequestForm();
    public RangeHoodViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_rangle_hood_holiday_change_air;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_holiday_change_air;
    }

    /**
     * Each control gets its own HolidayChangeAirClickListener with a distinct tag from 0 to 4.
     */
    @Override
    public final void reloadData() {
        //开始换气
        ((SuperButton) findViewById(R.id.change_air_btn)).setOnClickListener(new HolidayChangeAirClickListener(this, 0));
        //取消换气
        ((SuperButton) findViewById(R.id.close_change_air_btn)).setOnClickListener(new HolidayChangeAirClickListener(this, 1));
        //结束日期
        ((RelativeLayout) findViewById(R.id.rl_change_air_end_date)).setOnClickListener(new HolidayChangeAirClickListener(this, 2));
        //开始时间
        ((RelativeLayout) findViewById(R.id.rl_change_air_start_time)).setOnClickListener(new HolidayChangeAirClickListener(this, 3));
        //结束时间
        ((RelativeLayout) findViewById(R.id.rl_change_air_end_time)).setOnClickListener(new HolidayChangeAirClickListener(this, 4));
        //结束日期
        endDateText = ((TextView) findViewById(R.id.tv_end_date));
        //开始时间
        startTimeText = ((TextView) findViewById(R.id.tv_change_air_start_time));
        //结束时间
        endTimeText = ((TextView) findViewById(R.id.tv_change_air_end_time));
    }

    /**
     * 显示时间选择器
     */
    public final void showTimePicker() {
        // The dialog is reused after the first call, so its default positions are the hour and
        // minute current at that first call.
        if (timePickerDialog == null) {
            LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
            builder.config.cyclic = false;
            builder.config.title = "请选择时间";
            builder.addDataList(hourList);
            builder.addDataList(minuteList);
            // Hour and minute positions equal their values, so 14:05 opens at positions 14 and 5.
            int[] initPosition = new int[]{currentHour, currentMinute};
            builder.config.defaultIndexes = initPosition;
            builder.config.onSelectChangedListener = new HolidayChangeAirPickerCallback(this, 3);
            timePickerDialog = builder.build();
        }
        timePickerDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(RangeHoodViewModel.class);
        // Set before any request can run, so the whole session uses the chosen mode.
        viewModel.mockMode = simulationExperience;
        // Tags 0 and 1 tell the shared observer class which LiveData is reporting.
        viewModel.holidayLiveData.observe(this, new HolidayChangeAirObserver(this, 0));
        viewModel.airChangeSwitchLiveData.observe(this, new HolidayChangeAirObserver(this, 1));

        //结束日期
        yearList = new ArrayList<>();
        int yearCount = 0;
        int startYear = Calendar.getInstance().get(Calendar.YEAR);
        currentYear = startYear;
        // Two entries: a current year Y gives Y and Y+1.
        while (yearCount < 2) {
            yearList.add(new LinkageDataBean(startYear, startYear + ""));
            yearCount++;
            startYear++;
        }
        monthList = new ArrayList<>();
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int month = 1;
        while (month < 13) {
            monthList.add(new LinkageDataBean(month, getString(R.string.income_time_picker_month, month)));
            month++;
        }
        dayList = new ArrayList<>();
        // Minus one turns the 1-based day into a position in dayList, which starts at day 1; the
        // 15th gives 14.
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        int day = 1;
        // Always 31 entries, whatever the month.
        while (day < 32) {
            dayList.add(new LinkageDataBean(day, getString(R.string.income_time_picker_day, day)));
            day++;
        }
        //开始和结束时间
        hourList = new ArrayList<>();
        // HOUR_OF_DAY runs 0 to 23, matching hourList positions directly.
        currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (int hour = 0; hour < 24; hour++) {
            // Pads to two digits: 7 becomes "07", 13 stays "13".
            String txt = hour < 10 ? "0" + hour : hour + "";
            hourList.add(new LinkageDataBean(hour, txt));
        }
        minuteList = new ArrayList<>();
        currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        for (int minute = 0; minute < 60; minute++) {
            StringBuilder txt = new StringBuilder();
            // Same two-digit padding as hours: 5 becomes "05".
            if (minute < 10) {
                txt.append("0").append(minute);
            } else {
                txt.append(minute).append("");
            }
            minuteList.add(new LinkageDataBean(minute, txt.toString()));
        }

        // Only a schedule with job type 1 prefills the labels; a missing one leaves them
        // unchanged.
        if (airChangeInfo != null && airChangeInfo.getJobType() == 1) {
            endDateText.setText(airChangeInfo.getEndDate());
            startTimeText.setText(airChangeInfo.getStartTime());
            endTimeText.setText(airChangeInfo.getEndTime());
        }
        // deviceId stays null if the launch intent had no extras.
        requestForm.setDeviceId(deviceId);
    }
}
