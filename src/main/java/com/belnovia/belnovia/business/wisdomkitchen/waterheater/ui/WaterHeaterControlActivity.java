/*
 * Drives the water heater control screen. reloadData binds every view, wires the click and touch
 * handlers, and builds the volume and temperature choice lists. It then creates the
 * WaterHeaterViewModel, observes its six result streams and three event-bus keys, shows loading
 * and requests the device info. Requests to the device go through operateTemperature,
 * operateVolume, operateFun and loadInfo, each given a WaterHeaterCallback built with this
 * activity and an integer (0, 1, 6 and 2). State shared with the inner handler classes lives in
 * public fields: deviceOn gates plus and minus, which step currentTemperature, and circleIndex and
 * lineIndex pick what the heater switch sends.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.viewmodel.WaterHeaterViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * 热水器界面
 */
@Route(path = "/view/geyser")
public class WaterHeaterControlActivity extends AppBaseActivity {

    public static final int INITIAL_STATE = 0b00000000;

    /**
     * Created in reloadData and null until then, so sendTemperature and sendSetting must not run
     * before it.
     */
    public WaterHeaterViewModel viewModel;
    /**
     * Filled from the "_deivceID" intent extra by the generated injector and passed to every view
     * model request. A null value hides the settings button in reloadData.
     */
    @Autowired(name = "_deivceID")
    public String deviceId;
    @Autowired(name = "_type")
    public String deviceType;
    @Autowired(name = "_name")
    public String deviceName;
    @Autowired(name = "room_name")
    public String roomName;
    /**
     * Selects which function button refreshSelectedButton toggles: 1 safe, 2 prepare, 3
     * morning/afternoon, 4 whole day, 5 single loop, 6 loop, 7 energy. Any other value toggles
     * nothing.
     */
    public int selectedButtonIndex;
    // 开机按钮
    public ImageButton onOffButton;
    // 安心按钮
    public ImageButton safeButton;
    // 预热按钮
    public ImageButton prepareButton;
    // 上午下午按钮
    public ImageButton morningAfternoonButton;
    // 满天按钮
    public ImageButton wholeDayButton;
    // 温度显示
    public TextView circleTemperature;
    // 温度+号
    public TextView temperatureAdd;
    // 温度-号
    public TextView temperatureSubtract;
    // 设置按钮
    public ImageButton settingButton;

    public ImageButton singleLoopButton;

    public ImageButton loopButton;

    public ImageButton energyButton;

    public TextView waterInfo;

    /**
     * Its touch listener sends the chosen temperature and volume; its checked-change listener does
     * nothing.
     */
    public Switch waterHeaterSwitch;

    /**
     * Water volume choices from 30L to 300L in steps of 5 (55 entries), indexed by lineIndex. Each
     * entry's id is the litre value sent to the device.
     */
    public ArrayList<LinkageDataBean> lineTemperatureItems; // 水量数据
    /**
     * Temperature choices 35, 37-48, 50, 55 and 60 ℃ (16 entries), indexed by circleIndex. The
     * plus and minus handlers step currentTemperature along these same values.
     */
    public ArrayList<LinkageDataBean> circleTemperatureItems; // 温度数据
    public RelativeLayoutShape bottomPutWaterSetLayout;
    // 关机页面布局
    public LinearLayoutShape closePageLayout;

    public LineWaterHeaterProgress lineProgress;

    public RelativeLayoutShape semicircleProgressLayout;

    public RelativeLayoutShape offlineSemicircleLayout;

    public SemicircleWaterHeaterProgress semicircleProgress;

    public SemicircleWaterHeaterProgress offlineSemicircleProgress;

    public RelativeLayout temperatureChooseLayout;

    public TextView lineTemperature;

    public TextView offlineCircleTemperature;

    public TextView titleText;

    // 顶部标题
    public TextView closeTitleText;

    public TextView offlineTitleText;

    public WaterHeaterLinkageWheelPickerDialog linkageWheelDialog;

    public TextView deviceStatus;
    // 左上角返回按钮
    public IconFontTextView backIcon;
    // 左上角返回按钮
    public IconFontTextView closeBackIcon;
    // 无网时左上角返回按钮
    public IconFontTextView offlineBackIcon;

    public TextView noConnectWifiTips;

    public TextView onOffText;

    public TextView safeText;

    public TextView prepareText;

    public TextView morningAfternoonText;

    public TextView wholeDayText;

    public TextView singleLoopText;

    public TextView loopText;

    public TextView energyText;

    public LinearLayout prepareButtonLayout;

    public LinearLayout secondFunctionLayout;

    public LinearLayout thirdFunctionLayout;

    public ImageView closeButton;

    public TextView putWaterSettingTitle;

    public SemicircleWaterHeaterProgress closeSemicircleProgress;

    public TextView closeCircleTemperature;
    // 点击热水器是否打开
    public boolean deviceOn;

    public LinearLayout openContainer;
    // 初始温度
    public int currentTemperature = 39;

    /**
     * Position in circleTemperatureItems whose id the heater switch sends as the temperature; it
     * must be 0-15, e.g. 0 sends 35 and 15 sends 60.
     */
    public int circleIndex;

    /**
     * Position in lineTemperatureItems whose id the heater switch sends as the volume; it must be
     * 0-54, e.g. 0 sends 30 and 54 sends 300.
     */
    public int lineIndex;

    public int pendingTemperature;

    public int pendingValue;

    /**
     * Set true when the switch sends a chosen temperature, and false when plus or minus sends a
     * stepped one.
     */
    public boolean userAdjusting;

    /**
     * Shows the loading indicator, then asks the view model to set this temperature on deviceId
     * with callback kind 0. It takes the activity explicitly and is called from the plus, minus
     * and switch handlers.
     */
    public static void sendTemperature(WaterHeaterControlActivity activity, int temperature) {
        activity.showCommonLoading();
        activity.viewModel.operateTemperature(activity.deviceId, temperature, new WaterHeaterCallback(activity, 0));
    }

    /**
     * Layout holding the on, off and offline pages whose views reloadData looks up.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_wisdom_household_water_heater_control;
    }

    /**
     * Returns null, so the factory supplies no title bar view; the layout has its own title texts
     * for the on, off and offline pages.
     */
    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    /**
     * Zero, so no title text resource is supplied.
     */
    @Override
    public final int getTitleResId() {
        return 0;
    }

    /**
     * Sets up the whole screen. The handlers attached here read the lists and viewModel created
     * further down in this method, so those must exist before any click or touch is delivered.
     */
    @Override
    public final void reloadData() {
        titleText = findViewById(R.id.tv_water_heater_title_name);
        closeTitleText = findViewById(R.id.tv_close_water_heater_title_name);
        offlineTitleText = findViewById(R.id.tv_off_line_water_heater_title_name);
        backIcon = (IconFontTextView) findViewById(R.id.tv_left_back_icon);
        settingButton = (ImageButton) findViewById(R.id.imbtn_gas_cooker_setting);
        // 没有设备ID时隐藏设置按钮
        if (deviceId == null) {
            // GONE rather than INVISIBLE, so the settings button also takes no layout space.
            settingButton.setVisibility(View.GONE);
        }
        offlineBackIcon = (IconFontTextView) findViewById(R.id.tv_off_line_left_back_icon);
        openContainer = findViewById(R.id.cl_open_container);
        semicircleProgress = (SemicircleWaterHeaterProgress) findViewById(R.id.progressbar_semicircle_water_heater);
        lineProgress = findViewById(R.id.progressbar_line_water_heater);
        lineTemperature = findViewById(R.id.tv_water_heater_line_temperature);
        circleTemperature = findViewById(R.id.tv_water_heater_circle_temperature);
        deviceStatus = findViewById(R.id.tv_heater_water_device_status);
        temperatureAdd = (TextView) findViewById(R.id.tv_water_heater_temperature_add);
        temperatureSubtract = findViewById(R.id.tv_water_heater_temperature_subtract);
        prepareButtonLayout = findViewById(R.id.ll_prepare_button);
        secondFunctionLayout = findViewById(R.id.ll_water_fun_of_second_position);
        thirdFunctionLayout = findViewById(R.id.ll_water_fun_of_third_position);
        bottomPutWaterSetLayout = findViewById(R.id.rl_bottom_put_water_set);
        semicircleProgressLayout = findViewById(R.id.rl_semicircle_water_heater_progress);
        offlineSemicircleLayout = findViewById(R.id.rl_off_line_semicircle_water_heater_progress);
        offlineSemicircleProgress = (SemicircleWaterHeaterProgress) findViewById(R.id.off_line_progressbar_semicircle_water_heater);
        temperatureChooseLayout = findViewById(R.id.rl_water_heater_temperature_choose);
        offlineCircleTemperature = findViewById(R.id.tv_off_line_water_heater_circle_temperature);
        noConnectWifiTips = findViewById(R.id.tv_bottom_no_connect_wifi_tips);
        onOffButton = findViewById(R.id.bt_on_off_button);
        safeButton = findViewById(R.id.bt_safe_button);
        prepareButton = findViewById(R.id.bt_prepare_button);
        morningAfternoonButton = findViewById(R.id.bt_morning_afternoon_button);
        wholeDayButton = findViewById(R.id.bt_whole_day_button);
        singleLoopButton = findViewById(R.id.bt_single_loop_button);
        loopButton = findViewById(R.id.bt_loop_button);
        energyButton = findViewById(R.id.bt_energy_button);
        waterInfo = findViewById(R.id.tv_water_info);
        waterHeaterSwitch = findViewById(R.id.st_water_heater_setting);
        putWaterSettingTitle = findViewById(R.id.tv_put_water_setting_title);
        onOffText = findViewById(R.id.tv_on_off_button);
        safeText = findViewById(R.id.tv_safe_button);
        prepareText = findViewById(R.id.tv_prepare_button);
        morningAfternoonText = findViewById(R.id.tv_morning_afternoon_button);
        wholeDayText = findViewById(R.id.tv_whole_day_button);
        singleLoopText = findViewById(R.id.tv_single_loop_button);
        loopText = findViewById(R.id.tv_loop_button);
        energyText = findViewById(R.id.tv_energy_button);
        closePageLayout = findViewById(R.id.ll_close_page);
        closeBackIcon = (IconFontTextView) findViewById(R.id.tv_close_left_back_icon);
        closeSemicircleProgress = (SemicircleWaterHeaterProgress) findViewById(R.id.progressbar_semicircle_water_heater_close);
        closeCircleTemperature = findViewById(R.id.tv_water_heater_circle_temperature_close);
        closeButton = findViewById(R.id.iv_close_button);
        // 显示传入的设备名称
        if (!TextUtils.isEmpty(deviceName)) {
            // All three page titles get the name so whichever page is showing matches; the rename
            // event later updates the same three views.
            titleText.setText(deviceName);
            closeTitleText.setText(deviceName);
            offlineTitleText.setText(deviceName);
        }

        // The integer selects which action the shared click listener runs. The three back icons
        // use 0, 5 and 6, and each other control gets its own code.
        backIcon.setOnClickListener(new WaterHeaterControlClickListener(this, 0));
        closeBackIcon.setOnClickListener(new WaterHeaterControlClickListener(this, 5));
        offlineBackIcon.setOnClickListener(new WaterHeaterControlClickListener(this, 6));
        // Plus and minus are handled by their own classes, which step currentTemperature locally,
        // instead of through the shared click listener.
        temperatureAdd.setOnClickListener(new WaterHeaterControlActivity$1(this));

        temperatureSubtract.setOnClickListener(new WaterHeaterControlActivity$2(this));

        onOffButton.setOnClickListener(new WaterHeaterControlClickListener(this, 7));
        closeButton.setOnClickListener(new WaterHeaterControlClickListener(this, 8));
        safeButton.setOnClickListener(new WaterHeaterControlClickListener(this, 9));
        prepareButton.setOnClickListener(new WaterHeaterControlClickListener(this, 10));
        morningAfternoonButton.setOnClickListener(new WaterHeaterControlClickListener(this, 11));
        wholeDayButton.setOnClickListener(new WaterHeaterControlClickListener(this, 12));
        singleLoopButton.setOnClickListener(new WaterHeaterControlClickListener(this, 13));
        loopButton.setOnClickListener(new WaterHeaterControlClickListener(this, 1));
        energyButton.setOnClickListener(new WaterHeaterControlClickListener(this, 2));
        waterHeaterSwitch.setOnTouchListener(new WaterHeaterControlActivity$3(this));
        waterHeaterSwitch.setOnCheckedChangeListener(new WaterHeaterControlActivity$4());
        temperatureChooseLayout.setOnClickListener(new WaterHeaterControlClickListener(this, 3));
        settingButton.setOnClickListener(new WaterHeaterControlClickListener(this, 4));
        // 水量数据
        lineTemperatureItems = new ArrayList<>();
        // The bound is inclusive: i takes 30, 35, …, 300, giving 55 entries labelled like "30L".
        for (int i = 30; i <= 300; i = i + 5) {
            lineTemperatureItems.add(new LinkageDataBean(i, i + "L"));
        }
        // 温度数据
        circleTemperatureItems = new ArrayList<>();
        // 36 and 49 are left out, matching the plus and minus steps of 2 around 35 and between 48
        // and 50.
        circleTemperatureItems.add(new LinkageDataBean(35, "35℃"));
        for (int i = 37; i <= 48; i++) {
            circleTemperatureItems.add(new LinkageDataBean(i, i + "℃"));
        }
        circleTemperatureItems.add(new LinkageDataBean(50, "50℃"));
        circleTemperatureItems.add(new LinkageDataBean(55, "55℃"));
        circleTemperatureItems.add(new LinkageDataBean(60, "60℃"));

        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(WaterHeaterViewModel.class);

        // Each observer kind (0-5) handles one result stream. Observing with this activity as
        // owner stops delivery once it is destroyed.
        viewModel.infoResult.observe(this, new WaterHeaterDataObserver(this, 0));
        viewModel.operateResult.observe(this, new WaterHeaterDataObserver(this, 1));
        viewModel.funResult.observe(this, new WaterHeaterDataObserver(this, 2));
        viewModel.funAltResult.observe(this, new WaterHeaterDataObserver(this, 3));
        viewModel.temperatureResult.observe(this, new WaterHeaterDataObserver(this, 4));
        viewModel.volumeResult.observe(this, new WaterHeaterDataObserver(this, 5));

        // 设备被删除时关闭当前界面
        LiveEventBus.get("event_key_delete_zi_jing_device", String.class)
                .observe(this, new WaterHeaterControlActivity$5(this));

        // 设备名称修改后更新标题
        LiveEventBus.get("event_key_update_name_zi_jing_device", String.class)
                .observe(this, new WaterHeaterControlActivity$6(this));

        // 设备房间修改后更新房间名称
        LiveEventBus.get("event_key_update_room_name_zi_jing_device", String.class)
                .observe(this, new WaterHeaterControlActivity$7(this));

        // Loading is shown before the device info request, which is started with callback kind 2.
        showCommonLoading();
        viewModel.loadInfo(deviceId, new WaterHeaterCallback(this, 2));
    }

    /**
     * 切换当前选中功能按钮的选中状态
     */
    public final void refreshSelectedButton() {
        // Flips the selected state rather than setting it, so two calls with the same index
        // restore the button. onOffButton is never toggled here.
        switch (selectedButtonIndex) {
            case 1:
                safeButton.setSelected(!safeButton.isSelected());
                break;
            case 2:
                prepareButton.setSelected(!prepareButton.isSelected());
                break;
            case 3:
                morningAfternoonButton.setSelected(!morningAfternoonButton.isSelected());
                break;
            case 4:
                wholeDayButton.setSelected(!wholeDayButton.isSelected());
                break;
            case 5:
                singleLoopButton.setSelected(!singleLoopButton.isSelected());
                break;
            case 6:
                loopButton.setSelected(!loopButton.isSelected());
                break;
            case 7:
                energyButton.setSelected(!energyButton.isSelected());
                break;
        }
    }

    /**
     * Shows loading, then passes the function code and value unchanged to operateFun with callback
     * kind 6.
     */
    public final void sendSetting(String funCode, String value) {
        showCommonLoading();
        viewModel.operateFun(deviceId, funCode, value, new WaterHeaterCallback(this, 6));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The workaround object is only constructed, never stored, and is created after
        // super.onCreate has returned.
        new AndroidBug5497Workaround(this);
        StatusBarCompat.setTransparentStatusBar(this, false);
    }

}
