/*
 * Screen that shows and edits an end date plus three slots, the breakfast, lunch and dinner rows,
 * each with a start time, a duration and a wind speed. onCreate builds the option lists for the
 * wheel pickers from the current Calendar time. It also wires a RangeHoodViewModel whose two
 * LiveData streams feed ChangeAirObserver instances, and it prefills the rows and the
 * RangeHoodPeakRequestForm when the injected AirChangeInfoBean has job type 2. reloadData binds
 * the row views and gives each clickable row a ChangeAirClickListener with its own integer code.
 * The pickers are built on first use and report selections through CookieChangeAirCallback codes.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.AirChangeInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodPeakRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel.RangeHoodViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

@Route(path = "/view/rangeHoodCookieChangeAir")
public class CookieChangeAirActivity extends AppBaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled by the generated injector from the key_you_yan_ji_device_id extra, then copied into
     * peakRequestForm in onCreate.
     */
    @Autowired(name = "key_you_yan_ji_device_id")
    public String deviceId;

    /**
     * Null when the extra is absent. Its values are shown and copied into the form only when its
     * job type is 2.
     */
    @Autowired(name = "key_air_change_info")
    public AirChangeInfoBean airChangeInfo;

    /**
     * 是否模拟体验
     */
    @Autowired(name = "key_simulation_experience")
    public boolean simulationExperience = false;

    /**
     * 换气是否开启
     */
    @Autowired(name = "key_air_channge_is_open")
    public boolean airChangeIsOpen = false;

    /**
     * 下发参数
     */
    public RangeHoodPeakRequestForm peakRequestForm = new RangeHoodPeakRequestForm();
    /**
     * 数据处理
     */
    public RangeHoodViewModel viewModel;

    /**
     * 结束日期选择对话框
     */
    public LinkageWheelPickerDialog datePicker;

    /**
     * 开始时间选择对话框
     */
    public LinkageWheelPickerDialog startTimePicker;
    /**
     * 时长项目选择对话框
     */
    public LinkageWheelPickerDialog durationPicker;

    /**
     * 风速选择对话框
     */
    public LinkageWheelPickerDialog windSpeedPicker;

    /**
     * Two entries: the current year and the next one.
     */
    public ArrayList<LinkageDataBean> yearItems;
    /**
     * Twelve entries with values 1 to 12, so index 0 is month 1.
     */
    public ArrayList<LinkageDataBean> monthItems;
    /**
     * Always 31 entries with values 1 to 31, whatever the length of the month.
     */
    public ArrayList<LinkageDataBean> dayItems;
    /**
     * Entries 00 to 23, where index i holds hour i, so an hour value doubles as its index.
     */
    public ArrayList<LinkageDataBean> hourItems;
    /**
     * Entries 00 to 59, where index i holds minute i.
     */
    public ArrayList<LinkageDataBean> minuteItems;
    /**
     * Entries 5 to 120 minutes in steps of 5, so index k holds 5 × (k + 1) minutes.
     */
    public ArrayList<LinkageDataBean> durationItems;
    /**
     * Four speeds with values 1 to 4, numbered the same way as the airVolume values handled in
     * onCreate.
     */
    public ArrayList<LinkageDataBean> windSpeedItems;

    /**
     * Holds the year itself, not an index into yearItems.
     */
    public int currentYear;
    /**
     * Comes from Calendar.MONTH, which is zero-based, so it already serves as an index into
     * monthItems. For example, March gives 2, which points at the entry with value 3.
     */
    public int currentMonth;
    public int currentDayIndex;
    public int currentHour;
    public int currentMinute;

    public int selectedWindSpeedIndex;
    public int selectedDurationIndex;

    public int selectedIndex = 0;

    /**
     * These stay null until reloadData binds them. The prefill in onCreate dereferences them, so
     * that binding must happen first.
     */
    public TextView endDateText;
    public TextView breakfastStartTimeText;
    public TextView breakfastDurationText;
    public TextView breakfastWindSpeedText;
    public TextView lunchStartTimeText;
    public TextView lunchDurationText;
    public TextView lunchWindSpeedText;
    public TextView dinnerStartTimeText;
    public TextView dinnerDurationText;
    public TextView dinnerWindSpeedText;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_rangle_hood_cookie_change_air;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_cookie_change_air;
    }

    /**
     * Each listener receives this activity and an int, and that int is the only thing that tells
     * the listeners apart, so every view needs its own code.
     */
    @Override
    public void reloadData() {
        // 确定按钮
        findViewById(R.id.change_air_btn).setOnClickListener(
                new ChangeAirClickListener(this, 0));
        // Code 3 goes to the close button.
        findViewById(R.id.close_change_air_btn).setOnClickListener(
                new ChangeAirClickListener(this, 3));
        // Codes 4 to 11 go to the end date row and the breakfast and lunch rows in layout order.
        // The dinner duration and wind speed rows take codes 1 and 2, so the codes do not follow
        // row order.
        findViewById(R.id.rl_change_air_end_date).setOnClickListener(
                new ChangeAirClickListener(this, 4));
        findViewById(R.id.rl_change_air_breakfast_start_time)
                .setOnClickListener(new ChangeAirClickListener(this, 5));
        findViewById(R.id.rl_change_air_breakfast_time_length)
                .setOnClickListener(new ChangeAirClickListener(this, 6));
        findViewById(R.id.rl_change_air_breakfast_wind_speed_length)
                .setOnClickListener(new ChangeAirClickListener(this, 7));
        findViewById(R.id.rl_change_air_lunch_start_time)
                .setOnClickListener(new ChangeAirClickListener(this, 8));
        findViewById(R.id.rl_change_air_lunch_time_length)
                .setOnClickListener(new ChangeAirClickListener(this, 9));
        findViewById(R.id.rl_change_air_lunch_wind_speed_length)
                .setOnClickListener(new ChangeAirClickListener(this, 10));
        findViewById(R.id.rl_change_air_dinner_start_time)
                .setOnClickListener(new ChangeAirClickListener(this, 11));
        findViewById(R.id.rl_change_air_dinner_time_length)
                .setOnClickListener(new ChangeAirClickListener(this, 1));
        findViewById(R.id.rl_change_air_dinner_wind_speed_length)
                .setOnClickListener(new ChangeAirClickListener(this, 2));
        // The text fields are bound after the listeners. The onCreate prefill writes into them.
        endDateText = findViewById(R.id.tv_end_date);
        breakfastStartTimeText = findViewById(R.id.tv_change_air_breakfast_start_time);
        breakfastDurationText = findViewById(R.id.tv_change_air_breakfast_time_length);
        breakfastWindSpeedText = findViewById(R.id.tv_change_air_breakfast_wind_speed);
        lunchStartTimeText = findViewById(R.id.tv_change_air_lunch_start_time);
        lunchDurationText = findViewById(R.id.tv_change_air_lunch_time_length);
        lunchWindSpeedText = findViewById(R.id.tv_change_air_lunch_wind_speed);
        dinnerStartTimeText = findViewById(R.id.tv_change_air_dinner_start_time);
        dinnerDurationText = findViewById(R.id.tv_change_air_dinner_time_length);
        dinnerWindSpeedText = findViewById(R.id.tv_change_air_dinner_wind_speed);
    }

    /**
     * Builds the dialog once and caches it in a single field, so the same instance serves the
     * breakfast, lunch and dinner start time rows.
     */
    public final void showStartTimePicker() {
        if (startTimePicker == null) {
            LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
            PickerConfig config = builder.config;
            config.cyclic = false;
            config.title = "请选择时间";
            builder.addDataList(hourItems);
            builder.addDataList(minuteItems);
            // The hour and minute values work as indexes because index i of hourItems and
            // minuteItems holds value i. For 14:07 this gives indexes 14 and 7, which point at 14
            // and 07. They are captured only when the dialog is first built, and later openings
            // reuse that configuration.
            builder.config.defaultIndexes = new int[]{currentHour, currentMinute};
            // Callback code 3 marks selections from the start time picker.
            builder.config.onSelectChangedListener =
                    new CookieChangeAirCallback(CookieChangeAirActivity.this, 3);
            startTimePicker = builder.build();
        }
        startTimePicker.show(getSupportFragmentManager(), "");
    }

    /**
     * Builds the dialog on first use and reuses it afterwards. No default indexes are set, so the
     * wheel opens at the dialog's own default position.
     */
    public final void showWindSpeedPicker() {
        if (windSpeedPicker == null) {
            LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
            PickerConfig config = builder.config;
            config.cyclic = false;
            config.title = "请选择风速";
            builder.addDataList(windSpeedItems);
            // Callback code 2 marks selections from the wind speed picker.
            builder.config.onSelectChangedListener =
                    new CookieChangeAirCallback(CookieChangeAirActivity.this, 2);
            windSpeedPicker = builder.build();
        }
        windSpeedPicker.show(getSupportFragmentManager(), "");
    }

    /**
     * Built once and shared by all three duration rows. It has no default indexes, unlike the
     * start time picker.
     */
    public final void showDurationPicker() {
        if (durationPicker == null) {
            LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
            PickerConfig config = builder.config;
            config.cyclic = false;
            config.title = "请选择时长";
            builder.addDataList(durationItems);
            // Callback code 1 marks selections from the duration picker.
            builder.config.onSelectChangedListener =
                    new CookieChangeAirCallback(CookieChangeAirActivity.this, 1);

            durationPicker = builder.build();
        }
        durationPicker.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // deviceId must already be injected at this point, or the form keeps whatever the field
        // holds, which is null by default.
        peakRequestForm.setDeviceId(deviceId);
        viewModel = new ViewModelProvider(this).get(RangeHoodViewModel.class);
        // 判断是否是模拟体验
        viewModel.mockMode = simulationExperience;
        // Both observers are tied to this activity's lifecycle. Code 0 handles peakLiveData and
        // code 1 handles airChangeSwitchLiveData.
        viewModel.peakLiveData.observe(this,
                new ChangeAirObserver(CookieChangeAirActivity.this, 0));
        viewModel.airChangeSwitchLiveData.observe(this,
                new ChangeAirObserver(CookieChangeAirActivity.this, 1));
        yearItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        currentYear = year;
        // The range covers year to year + 1, two entries. Year Y gives Y and Y + 1.
        for (int i = year; i < year + 2; i++) {
            yearItems.add(new LinkageDataBean(i, i + ""));
        }
        monthItems = new ArrayList<>();
        Calendar monthCalendar = Calendar.getInstance();
        currentMonth = monthCalendar.get(Calendar.MONTH);
        // Labels come from a format string resource with the month number; the value is 1 to 12.
        for (int i = 1; i < 13; i++) {
            monthItems.add(new LinkageDataBean(i, getString(R.string.income_time_picker_month, i)));
        }
        dayItems = new ArrayList<>();
        Calendar dayCalendar = Calendar.getInstance();
        // Turns the 1-based day into an index into dayItems. The 15th gives 14, which is the entry
        // with value 15.
        currentDayIndex = dayCalendar.get(Calendar.DAY_OF_MONTH) - 1;
        for (int i = 1; i < 32; i++) {
            dayItems.add(new LinkageDataBean(i, getString(R.string.income_time_picker_day, i)));
        }
        hourItems = new ArrayList<>();
        Calendar hourCalendar = Calendar.getInstance();
        currentHour = hourCalendar.get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < 24; i++) {
            String addStr;
            // Pads single digits to two characters, so 7 becomes 07.
            if (i < 10) {
                addStr = "0" + i;
            } else {
                addStr = i + "";
            }
            hourItems.add(new LinkageDataBean(i, addStr));
        }
        minuteItems = new ArrayList<>();
        Calendar minuteCalendar = Calendar.getInstance();
        // Like currentHour, this value is also the index of its own entry in minuteItems.
        currentMinute = minuteCalendar.get(Calendar.MINUTE);
        for (int i = 0; i < 60; i++) {
            StringBuilder minuteText = new StringBuilder();
            if (i < 10) {
                minuteText.append("0").append(i);
            } else {
                minuteText.append(i).append("");
            }
            minuteItems.add(new LinkageDataBean(i, minuteText.toString()));
        }
        // 时长
        durationItems = new ArrayList<>();
        // The loop runs 24 times. Only i = 5 is below 10, so 5 is the only value padded, giving
        // 05分钟, while 10 gives 10分钟.
        for (int i = 5; i <= 120; i += 5) {
            StringBuilder durationText = new StringBuilder();
            if (i < 10) {
                durationText.append("0");
            }
            durationItems.add(new LinkageDataBean(i, durationText.append(i).append("分钟").toString()));
        }
        windSpeedItems = new ArrayList<>();
        // Values 1 to 4 match the cases of the airVolume switches below; index = value − 1.
        windSpeedItems.add(new LinkageDataBean(1, "低速"));
        windSpeedItems.add(new LinkageDataBean(2, "中速"));
        windSpeedItems.add(new LinkageDataBean(3, "高速"));
        windSpeedItems.add(new LinkageDataBean(4, "爆炒"));
        // The rows and the form are prefilled only for job type 2. Otherwise the text views keep
        // their layout text and the form holds only the device id, with its ints at 0 and its
        // other strings null.
        if (null != airChangeInfo && airChangeInfo.getJobType() == 2) {
            endDateText.setText(airChangeInfo.getEndDate());
            // 早餐
            breakfastStartTimeText.setText(airChangeInfo.getStartTime());
            // The duration is shown as its plain number plus 分钟, so 30 shows as 30分钟.
            breakfastDurationText.setText(airChangeInfo.getDuration() + "分钟");
            // Air volumes outside 1 to 4 leave the wind speed text as it is.
            switch (airChangeInfo.getAirVolume()) {
                case 1:
                    breakfastWindSpeedText.setText("低速");
                    break;
                case 2:
                    breakfastWindSpeedText.setText("中速");
                    break;
                case 3:
                    breakfastWindSpeedText.setText("高速");
                    break;
                case 4:
                    breakfastWindSpeedText.setText("爆炒");
                    break;
                default:
                    break;
            }
            // 中餐
            lunchStartTimeText.setText(airChangeInfo.getStartTime2());
            lunchDurationText.setText(airChangeInfo.getDuration2() + "分钟");
            switch (airChangeInfo.getAirVolume2()) {
                case 1:
                    lunchWindSpeedText.setText("低速");
                    break;
                case 2:
                    lunchWindSpeedText.setText("中速");
                    break;
                case 3:
                    lunchWindSpeedText.setText("高速");
                    break;
                case 4:
                    lunchWindSpeedText.setText("爆炒");
                    break;
                default:
                    break;
            }
            // 晚餐
            dinnerStartTimeText.setText(airChangeInfo.getStartTime3());
            dinnerDurationText.setText(airChangeInfo.getDuration3() + "分钟");
            switch (airChangeInfo.getAirVolume3()) {
                case 1:
                    dinnerWindSpeedText.setText("低速");
                    break;
                case 2:
                    dinnerWindSpeedText.setText("中速");
                    break;
                case 3:
                    dinnerWindSpeedText.setText("高速");
                    break;
                case 4:
                    dinnerWindSpeedText.setText("爆炒");
                    break;
                default:
                    break;
            }
            // 组织下发参数
            peakRequestForm.setEndDate(airChangeInfo.getEndDate());
            peakRequestForm.setStartTime(airChangeInfo.getStartTime());
            peakRequestForm.setDuration(airChangeInfo.getDuration());
            peakRequestForm.setAirVolume(airChangeInfo.getAirVolume());

            peakRequestForm.setStartTime2(airChangeInfo.getStartTime2());
            peakRequestForm.setDuration2(airChangeInfo.getDuration2());
            peakRequestForm.setAirVolume2(airChangeInfo.getAirVolume2());

            peakRequestForm.setStartTime3(airChangeInfo.getStartTime3());
            peakRequestForm.setDuration3(airChangeInfo.getDuration3());
            peakRequestForm.setAirVolume3(airChangeInfo.getAirVolume3());
        }
    }
}
