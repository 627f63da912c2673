/*
 * Screen for setting a new-home air-change schedule on a range hood. It builds wheel-picker data
 * for end date, start time, duration and wind speed, and fills a RangeHoodNewHouseRequestForm for
 * the device. Routed fields arrive through ARouter injection, and the view model is put into mock
 * mode from the simulation flag before its two LiveData streams are observed. reloadData binds the
 * buttons and rows to NewHouseChangeAirClickListener types 0 to 8 and looks up the text views. The
 * show methods build each picker lazily once and reuse it afterwards.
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
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.AirChangeInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodNewHouseRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel.RangeHoodViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

@Route(path = "/view/rangeHoodNewHouseChangeAir")
public class NewHouseChangeAirActivity extends AppBaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_rangle_hood_new_house_change_air;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_new_house_change_air;
    }

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * 请求数据
     */
    public RangeHoodNewHouseRequestForm requestForm = new RangeHoodNewHouseRequestForm();
    /**
     * Starts at row 0 and is public so click handlers can set it before a shared picker opens.
     */
    public int selectedIndex = 0;

    /**
     * 结束日期
     */
    public ArrayList<LinkageDataBean> yearItems;
    /**
     * Holds the calendar year value itself from Calendar.YEAR, not a position in yearItems.
     */
    public int currentYear;
    public ArrayList<LinkageDataBean> monthItems;
    /**
     * Zero-based, so it equals the position of the current month in monthItems.
     */
    public int currentMonth;
    public ArrayList<LinkageDataBean> dayItems;
    /**
     * Day of month minus one, so the 15th is position 14 in dayItems.
     */
    public int currentDayIndex;

    /**
     * 开始时间
     */
    public ArrayList<LinkageDataBean> hourItems;
    /**
     * Hour and minute are both zero-based and match positions in hourItems and minuteItems
     * directly, e.g. hour 9 is position 9.
     */
    public int currentHour;
    public ArrayList<LinkageDataBean> minuteItems;
    public int currentMinute;

    /**
     * 时长
     */
    public ArrayList<LinkageDataBean> timeLengthItems;
    public int currentTimeLengthIndex;

    /**
     * 风速
     */
    public ArrayList<LinkageDataBean> windSpeedItems;
    public int currentWindSpeedIndex;

    @Autowired(name = "key_you_yan_ji_device_id")
    public String deviceId;

    @Autowired(name = "key_air_change_info")
    public AirChangeInfoBean airChangeInfo;

    /**
     * 接下来几个参数依次对应：模拟体验、换气开关
     */
    @Autowired(name = "key_simulation_experience")
    public boolean simulationExperience = false;
    @Autowired(name = "key_air_channge_is_open")
    public boolean airChangeIsOpen = false;

    /**
     * These views are assigned in reloadData and stay null until then.
     */
    public TextView endDateView;
    public TextView morningStartTimeView;
    public TextView morningTimeLengthView;
    public TextView windSpeedView;
    public TextView afternoonStartTimeView;
    public TextView afternoonTimeLengthView;
    public TextView afternoonWindSpeedView;


    // 页面状态视图模型
    public RangeHoodViewModel viewModel;

    public LinkageWheelPickerDialog wheelPickerDialog;
    /**
     * Each dialog stays null until its show method first runs, and is then kept for reuse.
     */
    public LinkageWheelPickerDialog startTimePicker;
    public LinkageWheelPickerDialog timeLengthPicker;
    public LinkageWheelPickerDialog windSpeedPicker;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 接口参数设置
        requestForm.setDeviceId(deviceId);

        // ViewModelProvider scopes the view model to this activity so it outlives configuration
        // changes. mockMode is copied from the launch flag before any request is made.
        viewModel = new ViewModelProvider(this).get(RangeHoodViewModel.class);
        viewModel.mockMode = simulationExperience;

        // Observer type 0 receives new-home schedule results and type 1 receives switch results.
        viewModel.newHouseLiveData.observe(this, new NewHouseChangeAirObserver(this, 0));
        viewModel.airChangeSwitchLiveData.observe(this, new NewHouseChangeAirObserver(this, 1));

        /*==============================#时间配置#==============================*/
        /*-----#年项
         -*/
        yearItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Offers two years, the current one and the next: the loop runs from currentYear up to but
        // not including currentYear + 2.
        int maxYear = currentYear + 2;
        for (int i = currentYear; i < maxYear; i++) {
            yearItems.add(new LinkageDataBean(i, i + ""));
        }
        /*-----#月项
         -*/
        monthItems = new ArrayList<>();
        calendar = Calendar.getInstance();
        // 月份从0开始，直接作为下标
        currentMonth = calendar.get(Calendar.MONTH);
        // Months are stored by their real number 1 to 12 at positions 0 to 11, e.g. March has
        // value 3 at position 2.
        for (int i = 1; i < 13; i++) {
            monthItems.add(new LinkageDataBean(i, getString(R.string.income_time_picker_month, i)));
        }
        /*-----#日期
         -*/
        dayItems = new ArrayList<>();
        calendar = Calendar.getInstance();
        /*
          日: 默认是月份的第几天，所以要减一作为下标
         */
        currentDayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        // All 31 days are listed whatever month is chosen.
        for (int i = 1; i < 32; i++) {
            dayItems.add(new LinkageDataBean(i, getString(R.string.income_time_picker_day, i)));
        }

        /*
       |--#小时部分
         */
        hourItems = new ArrayList<>();
        calendar = Calendar.getInstance();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < 24; i++) {
            // Hours below 10 are zero-padded to two digits, e.g. 7 becomes "07" while its value
            // stays 7.
            hourItems.add(new LinkageDataBean(i, i < 10 ? "0" + i : i + ""));
        }
        /*
       |--#分钟部分
         */
        minuteItems = new ArrayList<>();
        calendar = Calendar.getInstance();
        currentMinute = calendar.get(Calendar.MINUTE);
        for (int i = 0; i < 60; i++) {
            StringBuilder minute = new StringBuilder();
            // Same two-digit padding as hours: minute 5 is labelled "05" with value 5.
            if (i < 10) {
                minute.append("0").append(i);
            } else {
                minute.append(i).append("");
            }
            minuteItems.add(new LinkageDataBean(i, minute.toString()));
        }
        /*----------#时长
         -*/
        timeLengthItems = new ArrayList<>();
        // Gives 24 options from 5 to 120 minutes in steps of 5, each valued by its minute count.
        // The padding branch fires only for 5, giving "05分钟"; 30 gives "30分钟".
        for (int i = 5; i <= 120; i += 5) {
            StringBuilder timeLength = new StringBuilder();
            if (i < 10) {
                timeLength.append("0");
            }
            timeLength.append(i).append("分钟");
            timeLengthItems.add(new LinkageDataBean(i, timeLength.toString()));
        }
        /*----------#风速
         -*/
        windSpeedItems = new ArrayList<>();
        // Wind speed codes 1 to 4 are the same values the saved-schedule display below switches
        // on.
        windSpeedItems.add(new LinkageDataBean(1, "低速"));
        windSpeedItems.add(new LinkageDataBean(2, "中速"));
        windSpeedItems.add(new LinkageDataBean(3, "高速"));
        windSpeedItems.add(new LinkageDataBean(4, "爆炒"));

        // Only a saved schedule with job type 3 is shown. A missing bean or any other job type
        // leaves the views and the form's durations and volumes unset.
        if (airChangeInfo!= null && airChangeInfo.getJobType()==3){
            endDateView.setText(airChangeInfo.getEndDate());
            morningStartTimeView.setText(airChangeInfo.getStartTime());
            morningTimeLengthView.setText(airChangeInfo.getDuration()+"分钟");
            // An air volume outside 1 to 4 matches no case and leaves the wind speed text
            // unchanged.
            switch (airChangeInfo.getAirVolume()){
                case 1:windSpeedView.setText("低速");break;
                case 2:windSpeedView.setText("中速");break;
                case 3:windSpeedView.setText("高速");break;
                case 4:windSpeedView.setText("爆炒");break;
            }
            afternoonStartTimeView.setText(airChangeInfo.getStartTime2());
            afternoonTimeLengthView.setText(airChangeInfo.getDuration2()+"分钟");
            switch (airChangeInfo.getAirVolume2()){
                case 1:afternoonWindSpeedView.setText("低速");break;
                case 2:afternoonWindSpeedView.setText("中速");break;
                case 3:afternoonWindSpeedView.setText("高速");break;
                case 4:afternoonWindSpeedView.setText("爆炒");break;
            }
            // Durations and air volumes for both rows are copied into the request form, so a
            // submit without reopening the pickers still carries them.
            requestForm.setDuration(airChangeInfo.getDuration());
            requestForm.setAirVolume(airChangeInfo.getAirVolume());
            requestForm.setDuration2(airChangeInfo.getDuration2());
            requestForm.setAirVolume2(airChangeInfo.getAirVolume2());
        }
    }

    /**
     * Wires clicks by type: 0 and 1 for the start and close buttons, 2 to 5 for end date and the
     * morning rows, 6 to 8 for the afternoon rows. Each listener decides its action from that
     * type.
     */
    @Override
    public final void reloadData() {

        // 按钮
        SuperButton startButton = findViewById(R.id.change_air_btn);
        SuperButton finishButton = findViewById(R.id.close_change_air_btn);
        // 设置事件
        startButton.setOnClickListener(new NewHouseChangeAirClickListener(this, 0));
        finishButton.setOnClickListener(new NewHouseChangeAirClickListener(this, 1));

        // 早餐模块
        RelativeLayout rl_change_air_end_date = findViewById(R.id.rl_change_air_end_date);
        RelativeLayout rl_change_air_morning_start_time = findViewById(R.id.rl_change_air_morning_start_time);
        RelativeLayout rl_change_air_morning_time_length = findViewById(R.id.rl_change_air_morning_time_length);
        RelativeLayout rl_change_air_morning_wind_speed_length = findViewById(R.id.rl_change_air_morning_wind_speed_length);
        // 设置事件
        rl_change_air_end_date.setOnClickListener(new NewHouseChangeAirClickListener(this, 2));
        rl_change_air_morning_start_time.setOnClickListener(new NewHouseChangeAirClickListener(this, 3));
        rl_change_air_morning_time_length.setOnClickListener(new NewHouseChangeAirClickListener(this, 4));
        rl_change_air_morning_wind_speed_length.setOnClickListener(new NewHouseChangeAirClickListener(this, 5));

        // 下午模块
        RelativeLayout rl_change_air_afternoon_start_time = findViewById(R.id.rl_change_air_afternoon_start_time);
        RelativeLayout rl_change_air_afternoon_time_length = findViewById(R.id.rl_change_air_afternoon_time_length);
        RelativeLayout rl_change_air_afternoon_wind_speed_length = findViewById(R.id.rl_change_air_afternoon_wind_speed_length);
        // 设置事件
        rl_change_air_afternoon_start_time.setOnClickListener(new NewHouseChangeAirClickListener(this, 6));
        rl_change_air_afternoon_time_length.setOnClickListener(new NewHouseChangeAirClickListener(this, 7));
        rl_change_air_afternoon_wind_speed_length.setOnClickListener(new NewHouseChangeAirClickListener(this, 8));

        // 文本视图
        endDateView = findViewById(R.id.tv_end_date);
        morningStartTimeView = findViewById(R.id.tv_change_air_morning_start_time);
        morningTimeLengthView = findViewById(R.id.tv_change_air_morning_time_length);
        windSpeedView = findViewById(R.id.tv_change_air_wind_speed);
        afternoonStartTimeView = findViewById(R.id.tv_change_air_afternoon_start_time);
        afternoonTimeLengthView = findViewById(R.id.tv_change_air_afternoon_time_length);
        afternoonWindSpeedView = findViewById(R.id.tv_change_air_afternoon_wind_speed);
    }

    // 开始时间选择：小时和分钟两列
    public final void showStartTimePicker() {
        // Built only on first call, with defaults taken from currentHour and currentMinute at that
        // moment. Later calls reuse the same dialog and do not refresh those defaults.
        if (startTimePicker == null) {
            LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
            PickerConfig config = builder.config;
            config.cyclic = false;
            config.title = "请选择时间";
            builder.addDataList(hourItems);
            builder.addDataList(minuteItems);
            PickerConfig selectConfig = builder.config;
            selectConfig.defaultIndexes = new int[]{currentHour, currentMinute};
            // One listener class serves all three pickers, told apart by type: 0 for start time, 1
            // for duration and 3 for wind speed.
            selectConfig.onSelectChangedListener = new NewHouseChangeAirListener(this, 0);

            startTimePicker = builder.build();
        }
        startTimePicker.show(getSupportFragmentManager(), "");
    }

    /**
     * Single wind-speed column with no default indexes set, built once and reused on later calls.
     */
    public final void showWindSpeedPicker() {
        if (windSpeedPicker == null) {
            LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
            PickerConfig config = builder.config;
            config.cyclic = false;
            config.title = "请选择风速";
            builder.addDataList(windSpeedItems);
            builder.config.onSelectChangedListener = new NewHouseChangeAirListener(this, 3);

            windSpeedPicker = builder.build();
        }
        windSpeedPicker.show(getSupportFragmentManager(), "");
    }

    /**
     * Single duration column with no default indexes set, built once and reused on later calls.
     */
    public final void showTimeLengthPicker() {
        if (timeLengthPicker == null) {
            LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
            PickerConfig config = builder.config;
            config.cyclic = false;
            config.title = "请选择时长";
            builder.addDataList(timeLengthItems);
            builder.config.onSelectChangedListener = new NewHouseChangeAirListener(this, 1);

            timeLengthPicker = builder.build();
        }
        timeLengthPicker.show(getSupportFragmentManager(), "");
    }
}
