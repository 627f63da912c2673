/*
 * Shows and controls one range hood, identified by the deviceId read from intent extras.
 * reloadData binds the views and hides the settings buttons when there is no id. It then wires
 * each control to a shared request form: the speed buttons fill airVolumeRequest, the breath,
 * cruise and fire buttons fill airChangeRequest, and lighting fills lightingRequest. Each control
 * then shows loading and calls the matching RangeHoodViewModel method with a failure observer.
 * Results come back through six LiveData observers on the view model, and event-bus observers keep
 * the title, room name and air-change info current or close the screen. onResume refetches device
 * and air-change info every time, using the viewModel assigned in reloadData.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.ConstraintLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.AirChangeInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodLightingRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOperateAirChangeRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOperateAirVolumeRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOperateRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel.RangeHoodViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.widget.SemicircleLampblackMachineProgress;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 抽油烟机主页
 */
@Route(path = "/view/rangeHoodControl")
public class LampblackMachineControlActivity extends AppBaseActivity {

    public int state = 0;

     public static final int DEFAULT_STATE;

     static {
         DEFAULT_STATE = 0;
     }

     /**
      * Null means no device id; reloadData then hides all three settings buttons, and the same
      * null is passed to every fetch and request.
      */
     @Autowired(name = "key_you_yan_ji_device_id")
    public String deviceId;

     /**
      * Controls whether the not-real tips are shown and is copied into viewModel.mockMode.
      */
     @Autowired(name = "key_simulation_experience")
     public boolean simulationExperience = false;

     /**
     * 抽油烟机状态
     */
    public int smokeExtractState = 0;

    public SemicircleLampblackMachineProgress progressBar2;
    public IconFontTextView backIcon;
    @Autowired(name = "_name")
    public String deviceName;

     @Autowired(name = "room_name")
    public String roomName;

     public TextView titleText;
    public ImageButton settingButton;
    public ImageButton settingWaitButton;
    public ImageButton settingOffLineButton;
    public int fanState;

    public ImageButton lowSpeedButton;

    public ImageButton midSpeedButton;

    public ImageButton highSpeedButton;

    public ImageButton breathButton;

    public ImageButton cruiseButton;

    public ImageButton lightingButton;

    public ImageButton fireButton;

    public ImageView operateButton;

    /**
     * Reused by every sendSmokeExtractRequest call, which overwrites all three fields it sets
     * before each send.
     */
    public RangeHoodOperateRequestForm operateRequest
            = new RangeHoodOperateRequestForm();

    public ImageView onOffAwaitIcon;

    public ConstraintLayout statusOpenLayout;

    public LinearLayoutShape awaitContainer;

    public LinearLayoutShape offLineContainer;

    public IconFontTextView waitBackIcon;

    public IconFontTextView offLineBackIcon;

    public ConstraintLayoutShape
            bottomChangeAirLayout;

    public AppCompatImageView holidayChangeAirTopBg;

    public TextView holidayChangeAirStatus;

    public SuperButton holidayChangeAirButton;

    public AppCompatImageView newHouseChangeAirTopBg;

    public TextView newHouseChangeAirStatus;

    public SuperButton
            newHouseChangeAirButton;

    public AppCompatImageView cookieChangeAirTopBg;

    public TextView cookieChangeAirStatus;

    public SuperButton cookieChangeAirButton;

    public AppCompatImageView oneKeyChangeAirTopBg;

    public TextView oneKeyChangeAirStatus;

     public SuperButton
             oneKeyChangeAirButton;

    public AirChangeInfoBean airChangeInfoBean;

     @Override
     public final void onCreate(@Nullable Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // The workaround is constructed only for its effect on this activity, and its reference
         // is not kept.
         new AndroidBug5497Workaround(this);
         StatusBarCompat.setTransparentStatusBar(this, false);
     }

     @Override
     public final void reloadData() {
         progressBar2 = findViewById(R.id.progressbar_semicircle_lampblack_machine);
         backIcon = findViewById(R.id.tv_left_back_icon);
         settingButton = findViewById(R.id.imbtn_gas_cooker_setting);
         settingWaitButton = findViewById(R.id.imbtn_gas_cooker_setting_wait);
         settingOffLineButton = findViewById(R.id.imbtn_gas_cooker_setting_off_line);

         // Only null is checked, so an empty but non-null id leaves the three settings buttons
         // visible.
         if (deviceId == null) {
             //没有设备id时，隐藏右上角设置按钮
             settingButton.setVisibility(View.GONE);
             settingWaitButton.setVisibility(View.GONE);
             settingOffLineButton.setVisibility(View.GONE);
         }

         waitBackIcon = findViewById(R.id.tv_wait_status_left_back_icon);
         offLineBackIcon = findViewById(R.id.tv_off_line_status_left_back_icon);
         lowSpeedButton = findViewById(R.id.bt_wisdom_household_lampblack_lowspeed);
         midSpeedButton = findViewById(R.id.bt_wisdom_household_lampblack_midspeed);
         highSpeedButton = findViewById(R.id.bt_wisdom_household_lampblack_highspeed);
         titleText = findViewById(R.id.tv_lampblack_machine_title_name);
         breathButton = findViewById(R.id.bt_wisdom_household_lampblack_breath);
         cruiseButton = findViewById(R.id.bt_wisdom_household_lampblack_cruise);
         lightingButton = findViewById(R.id.bt_wisdom_household_lampblack_lighting);
         fireButton = findViewById(R.id.bt_wisdom_household_lampblack_fire);
         holidayChangeAirStatus = findViewById(R.id.tv_holiday_change_air_open_status);
         newHouseChangeAirStatus = findViewById(R.id.tv_new_house_change_air_open_status);
         cookieChangeAirStatus = findViewById(R.id.tv_cookie_change_air_open_status);
         oneKeyChangeAirStatus = findViewById(R.id.tv_one_key_change_air_open_status);
         holidayChangeAirButton = findViewById(R.id.btn_holiday_change_air_have_open);
         newHouseChangeAirButton = findViewById(R.id.btn_new_house_change_air_have_open);
         cookieChangeAirButton = findViewById(R.id.btn_cookie_change_air_have_open);
         oneKeyChangeAirButton = findViewById(R.id.btn_one_key_change_air_have_open);
         operateButton = findViewById(R.id.iv_operate_button);
         onOffAwaitIcon = findViewById(R.id.iv_on_of_await_icon);
         statusOpenLayout = findViewById(R.id.cl_status_open);
         awaitContainer = findViewById(R.id.ll_await_container);
         offLineContainer = findViewById(R.id.ll_off_line_container);
         bottomChangeAirLayout = findViewById(R.id.cl_bottom_change_air);
         holidayChangeAirTopBg = findViewById(R.id.iv_app_holiday_change_air_top_bg);
         newHouseChangeAirTopBg = findViewById(R.id.iv_app_new_house_change_air_top_bg);
         cookieChangeAirTopBg = findViewById(R.id.iv_app_cookie_change_air_top_bg);
         oneKeyChangeAirTopBg = findViewById(R.id.iv_app_one_key_change_air_top_bg);

         // INVISIBLE rather than GONE keeps the tips' space in the layout, so the surrounding
         // views sit in the same place in both modes.
         if (simulationExperience) {
             findViewById(R.id.tv_no_real_top_tips).setVisibility(View.VISIBLE);
             findViewById(R.id.tv_no_real_feel_tips).setVisibility(View.VISIBLE);
         } else {
             findViewById(R.id.tv_no_real_top_tips).setVisibility(View.INVISIBLE);
             findViewById(R.id.tv_no_real_feel_tips).setVisibility(View.INVISIBLE);
         }
         // A null or empty name leaves whatever title text the layout already holds.
         if (!TextUtils.isEmpty(deviceName)) {
             titleText.setText(deviceName);
         }

         // Each LampblackMachineClickListener receives this activity and an index that picks its
         // action. The indices 0 through 11 are each used exactly once in this method.
         backIcon.setOnClickListener(new LampblackMachineClickListener(this, 0));
         waitBackIcon.setOnClickListener(new LampblackMachineClickListener(this, 3));
         offLineBackIcon.setOnClickListener(new LampblackMachineClickListener(this, 4));

         // Tapping the selected speed clears it and sends level 0, while tapping an unselected one
         // sends 1 here, 2 for mid and 3 for high. These listeners only ever deselect, and none of
         // them marks a button selected.
         lowSpeedButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (lowSpeedButton.isSelected()) {
                     lowSpeedButton.setSelected(false);
                     airVolumeRequest.setFengLiang(0);
                 } else {
                     airVolumeRequest.setFengLiang(1);
                 }
                 sendFanVolumeRequest(LampblackMachineControlActivity.this);
             }
         });

         // Same toggle as the low-speed button, but with level 2 and the shared airVolumeRequest.
         midSpeedButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (midSpeedButton.isSelected()) {
                     midSpeedButton.setSelected(false);
                     airVolumeRequest.setFengLiang(0);
                 } else {
                     airVolumeRequest.setFengLiang(2);
                 }
                 sendFanVolumeRequest(LampblackMachineControlActivity.this);
             }
         });
         // Same toggle with level 3. Since airVolumeRequest is shared, each tap overwrites the
         // level set by any earlier speed tap before it is sent.
         highSpeedButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (highSpeedButton.isSelected()) {
                     highSpeedButton.setSelected(false);
                     airVolumeRequest.setFengLiang(0);
                 } else {
                     airVolumeRequest.setFengLiang(3);
                 }
                 sendFanVolumeRequest(LampblackMachineControlActivity.this);
             }
         });
         // The three mode buttons share airChangeRequest and use moShi 3 here, 1 for cruise and 2
         // for fire. Tapping whichever mode is selected sends 0, and the selection itself is not
         // changed in these listeners.
         breathButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (breathButton.isSelected()) {
                     //取消
                     airChangeRequest.setMoShi(0);
                 } else {
                     //选择
                     airChangeRequest.setMoShi(3);
                 }
                 sendModeRequest(LampblackMachineControlActivity.this);
             }
         });
         cruiseButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (cruiseButton.isSelected()) {
                     //取消
                     airChangeRequest.setMoShi(0);
                 } else {
                     //选择
                     airChangeRequest.setMoShi(1);
                 }
                 sendModeRequest(LampblackMachineControlActivity.this);
             }
         });
         lightingButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // lightingState is a field, so the last value requested stays stored until the
                 // next tap. For example, tapping while unselected stores 1 and sends zhaoMing 1.
                 if (lightingButton.isSelected()) {
                     //取消
                     lightingState = 0;
                 } else {
                     //选择
                     lightingState = 1;
                 }
                 // The device id is set on each tap rather than once, so the request always
                 // carries the current deviceId. Failures go to observer index 2.
                 lightingRequest.setDeviceId(deviceId);
                 lightingRequest.setZhaoMing(lightingState);
                 showCommonLoading();
                 viewModel.setLighting(lightingRequest,
                         new LampblackMachineFailureObserver(LampblackMachineControlActivity.this, 2));
             }
         });
         fireButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (fireButton.isSelected()) {
                     //取消
                     airChangeRequest.setMoShi(0);
                 } else {
                     //选择
                     airChangeRequest.setMoShi(2);
                 }
                 sendModeRequest(LampblackMachineControlActivity.this);
             }
         });
         operateButton.setOnClickListener(new LampblackMachineClickListener(this, 5));
         onOffAwaitIcon.setOnClickListener(new LampblackMachineClickListener(this, 6));
         holidayChangeAirTopBg.setOnClickListener(new LampblackMachineClickListener(this, 7));
         newHouseChangeAirTopBg.setOnClickListener(new LampblackMachineClickListener(this, 8));
         cookieChangeAirTopBg.setOnClickListener(new LampblackMachineClickListener(this, 9));
         oneKeyChangeAirTopBg.setOnClickListener(new LampblackMachineClickListener(this, 10));
         settingButton.setOnClickListener(new LampblackMachineClickListener(this, 11));
         settingWaitButton.setOnClickListener(new LampblackMachineClickListener(this, 1));
         settingOffLineButton.setOnClickListener(new LampblackMachineClickListener(this, 2));
         // viewModel is assigned only here. onResume, loadData and all the send helpers
         // dereference it, so this method must have run before the first onResume.
         viewModel = new ViewModelProvider(this).get(RangeHoodViewModel.class);
         // Set before any fetch, so the onResume requests already see the simulation flag.
         viewModel.mockMode = simulationExperience;
         //抽油烟机信息(状态)变化监听
         viewModel.rangeHoodLiveData.observe(this, new LampblackMachineObserver(this, 0));
         //换气信息变化监听
         viewModel.airChangeInfoLiveData.observe(this, new LampblackMachineObserver(this, 1));
         //抽油烟机排烟操作结果
         viewModel.operateLiveData.observe(this, new LampblackMachineObserver(this, 2));
         //抽油烟机照明
         viewModel.lightingLiveData.observe(this, new LampblackMachineObserver(this, 3));
         // The LampblackMachineObserver indices 0 to 5 each map to exactly one view-model
         // LiveData.
         viewModel.airChangeLiveData.observe(this, new LampblackMachineObserver(this, 4));
         viewModel.airVolumeLiveData.observe(this, new LampblackMachineObserver(this, 5));

         //立即换气
         LiveEventBus.get("event_key_change_air_success", AirChangeInfoBean.class)
                 .observe(this, bean -> {
                     //将换气信息存储进ViewModel
                     viewModel.airChangeInfoBean = bean;
                 });
         //删除抽油烟机
         LiveEventBus.get("event_key_delete_zi_jing_device", String.class).observe(this, deletedId -> {
             // Every deletion event closes this screen, whatever id it carries.
             finish();
         });
         //修改设备名称
         LiveEventBus.get("event_key_update_name_zi_jing_device", String.class).observe(this, name -> {
             // Empty names are ignored so the title is never blanked, and deviceName changes only
             // together with the title.
             if (!TextUtils.isEmpty(name)) {
                 titleText.setText(name);
                 deviceName = name;
             }
         });
         //修改房间名称
         LiveEventBus.get("event_key_update_room_name_zi_jing_device", String.class).observe(this, name -> {
             // Stored as received, so a null or empty room name replaces the previous one.
             roomName = name;
         });
     }

     @Override
     public final int getLayoutId() {
         // Layout that provides every view id looked up in reloadData.
         return R.layout.app_activity_wisdom_household_lampblack_machine_control;
     }

     @Override
     public final View initTitleBar(TitleBarFactory titleBarFactory) {
         // No title bar view comes from the factory; the title is shown in titleText, and the back
         // icons are part of the layout.
         return null;
     }

     @Override
     public final int getTitleResId() {
         return 0;
     }

     @Override
     public final void onResume() {
         super.onResume();
         // Each resume refetches both device info and air-change info. Only loadData shows the
         // loading indicator, and the two calls use failure observer indices 0 and 1.
         loadData();
         viewModel.getAirChangeInfo(deviceId, new LampblackMachineFailureObserver(this, 1));
     }

     /**
      * Shows loading before fetching, so the failure observer or rangeHoodLiveData observer has to
      * handle dismissing it.
      */
     public final void loadData() {
         showCommonLoading();
         viewModel.getRangeHoodInfo(deviceId, new LampblackMachineFailureObserver(this, 0));
     }

     /**
      * Sends whatever smokeExtractState holds at call time as chouYanJiState, with yanShiGuanJi
      * always "0", so callers must set smokeExtractState first. Failures go to observer index 5.
      */
     public final void sendSmokeExtractRequest() {
         operateRequest.setDeviceId(deviceId);
         operateRequest.setYanShiGuanJi("0");
         operateRequest.setChouYanJiState(smokeExtractState);
         showCommonLoading();
         viewModel.setOperate(operateRequest, new LampblackMachineFailureObserver(this, 5));
     }

     /**
      * Shared by reloadData, onResume and every send method, and null until reloadData runs.
      */
     public RangeHoodViewModel viewModel;

     @Override
     public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
     }

     /**
      * One form is reused for every lighting tap, and its deviceId and zhaoMing are overwritten
      * each time.
      */
     public RangeHoodLightingRequestForm lightingRequest = new RangeHoodLightingRequestForm();

     /**
      * Only 0 or 1 is stored here, based on the lighting button's selection when it was tapped.
      */
     public int lightingState = 0;

     /**
      * Shared by the three mode buttons. Only moShi is set in their listeners, and sendModeRequest
      * adds deviceId.
      */
     public RangeHoodOperateAirChangeRequestForm airChangeRequest =
            new RangeHoodOperateAirChangeRequestForm();

     /**
      * Shared by the three speed buttons. Only fengLiang is set in their listeners, and
      * sendFanVolumeRequest adds deviceId.
      */
     public RangeHoodOperateAirVolumeRequestForm airVolumeRequest =
            new RangeHoodOperateAirVolumeRequestForm();

     /**
      * Static with an explicit activity argument so the anonymous listeners can pass the outer
      * instance. deviceId is copied at send time, and failures go to observer index 3.
      */
     public static void sendModeRequest(LampblackMachineControlActivity lampblackMachineControlActivity) {
         lampblackMachineControlActivity.airChangeRequest.setDeviceId(lampblackMachineControlActivity.deviceId);
         lampblackMachineControlActivity.showCommonLoading();
         lampblackMachineControlActivity.viewModel.setAirChangeMode(lampblackMachineControlActivity.airChangeRequest,
                 new LampblackMachineFailureObserver(lampblackMachineControlActivity, 3));
     }

     /**
      * Mirrors sendModeRequest for fan volume, reusing the same form with deviceId refreshed on
      * each send. Failures go to observer index 4.
      */
     public static void sendFanVolumeRequest(LampblackMachineControlActivity lampblackMachineControlActivity) {
         lampblackMachineControlActivity.airVolumeRequest.setDeviceId(lampblackMachineControlActivity.deviceId);
         lampblackMachineControlActivity.showCommonLoading();
         lampblackMachineControlActivity.viewModel.setAirVolume(lampblackMachineControlActivity.airVolumeRequest,
                 new LampblackMachineFailureObserver(lampblackMachineControlActivity, 4));
     }
 }
