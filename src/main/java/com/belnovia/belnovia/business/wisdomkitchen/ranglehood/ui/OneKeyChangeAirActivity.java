/*
 * Screen for a one-tap air-change run on a range hood. It builds hour, minute and duration picker
 * data and fills a RangeHoodOneKeyRequestForm with the device id. When the launch supplies a
 * schedule with job type 4, it pre-fills start time and duration from it. The view model is put
 * into mock mode from the simulation flag and observed on its one-key and switch LiveData with
 * observer types 0 and 1. reloadData attaches OneKeyChangeAirClickListener types 0 to 3 to the two
 * buttons and two rows, and binds the two text views.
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
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOneKeyRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel.RangeHoodViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

@Route(path = "/view/rangeHoodOneKeyChangeAir")
public class OneKeyChangeAirActivity extends AppBaseActivity {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * 一键请求数据
     */
    public RangeHoodOneKeyRequestForm requestForm = new RangeHoodOneKeyRequestForm();

    /**
     * 开始时间
     */
    public ArrayList<LinkageDataBean> hourItems;
    /**
     * Hour and minute are zero-based, so each equals its own position in the matching item list.
     */
    public int currentHour;
    public ArrayList<LinkageDataBean> minuteItems;
    public int currentMinute;

    /**
     * 时长
     */
    public ArrayList<LinkageDataBean> durationItems;
    public int currentDuration;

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
     * Assigned in reloadData and null until then.
     */
    public TextView startTimeView;
    public TextView durationView;

    public LinkageWheelPickerDialog startTimePicker;
    public LinkageWheelPickerDialog durationPicker;

    // 页面状态视图模型
    public RangeHoodViewModel viewModel;


    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_rangle_hood_one_key_change_air;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_one_key_change_air;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity-scoped view model takes mockMode from the simulation flag before any
        // LiveData is observed or request made.
        viewModel = new ViewModelProvider(this).get(RangeHoodViewModel.class);
        viewModel.mockMode = simulationExperience;

        // Observer type 0 receives one-key results and type 1 receives switch results.
        viewModel.oneKeyLiveData.observe(this, new OneKeyChangeAirObserver(this, 0));
        viewModel.airChangeSwitchLiveData.observe(this, new OneKeyChangeAirObserver(this, 1));

        /*==============================#时间配置#==============================*/

        /*
       |--#小时部分
         */
        hourItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is 0 to 23, matching the 24 hour entries below.
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < 24; i++) {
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
            if (i < 10) {
                minute.append("0").append(i);
            } else {
                minute.append(i).append("");
            }
            minuteItems.add(new LinkageDataBean(i, minute.toString()));
        }
        /*----------#时长
         -*/
        durationItems = new ArrayList<>();
        // Gives 24 entries from 5 to 120 minutes in steps of 5. Only 5 gets a leading zero
        // ("05分钟"), and each value is the raw minute count.
        for (int i = 5; i <= 120; i += 5) {
            StringBuilder timeLength = new StringBuilder();
            if (i < 10) {
                timeLength.append("0");
            }
            timeLength.append(i).append("分钟");
            durationItems.add(new LinkageDataBean(i, timeLength.toString()));
        }
        // Job type 4 fills the form and the views from the same bean, so what is shown matches
        // what will be sent. The duration label adds 分钟 to the minute count, e.g. 45 becomes
        // "45分钟". Any other job type, or a null bean, leaves both empty.
        if(airChangeInfo !=null){
            if (airChangeInfo.getJobType() == 4) {
                requestForm.setStartTime(airChangeInfo.getStartTime());
                startTimeView.setText(airChangeInfo.getStartTime());
                requestForm.setDuration(airChangeInfo.getDuration());
                durationView.setText(airChangeInfo.getDuration() + "分钟");
            }
        }

        // 接口参数设置
        requestForm.setDeviceId(deviceId);
    }

    /**
     * Click types: 0 start button, 1 close button, 2 start-time row, 3 duration row. The text
     * views are looked up after the listeners are set.
     */
    @Override
    public final void reloadData() {

        // 按钮
        SuperButton startButton = findViewById(R.id.change_air_btn);
        SuperButton finishButton = findViewById(R.id.close_change_air_btn);
        // 设置事件
        startButton.setOnClickListener(new OneKeyChangeAirClickListener(this, 0));
        finishButton.setOnClickListener(new OneKeyChangeAirClickListener(this, 1));

        // 开始时间与时长
        RelativeLayout rl_change_air_start_time = findViewById(R.id.rl_change_air_start_time);
        RelativeLayout rl_change_air_time_length = findViewById(R.id.rl_change_air_time_length);
        // 设置事件
        rl_change_air_start_time.setOnClickListener(new OneKeyChangeAirClickListener(this, 2));
        rl_change_air_time_length.setOnClickListener(new OneKeyChangeAirClickListener(this, 3));

        // 文本视图
        startTimeView = findViewById(R.id.tv_change_air_start_time);
        durationView = findViewById(R.id.tv_change_air_time_length);
    }
}
