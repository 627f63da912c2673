/*
 * Drives the control screen for one gas cooker. reloadData looks up the views and picks the
 * Bluetooth or Wi-Fi protocol from deviceType. It then wires click listeners and LiveData
 * observers, restores the reminder timestamps from preferences, starts a polling thread and a
 * network receiver, and asks the view model for the cooker's info. User actions go out through
 * sendState, sendTiming, sendRemind and bindLoop. Each of these fills a reused request form with
 * deviceId and protocolType and shows the loading indicator before calling the view model. Page
 * state lives in public fields, which separate observer classes such as GasCookerControlActivity$2
 * write directly.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeMarketingAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.BindLoopRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerOffFireRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerPushMsgRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerRegularReminderRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerTimingRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerWifiZaoBindYanJiRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.LoopListBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.LoopListRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.viewmodel.GasCookerViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel.RangeHoodViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.widget.SemicircleLampblackMachineProgress;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * @desc 燃气灶控制页
 */
@Route(path = "/view/gasStove")
public class GasCookerControlActivity extends AppBaseActivity {

    /**
     * 设备id
     */
    @Autowired(name = "_deivceID")
    public String deviceId;
    /**
     * 设备类型
     */
    @Autowired(name = "_type")
    public String deviceType;
    /**
     * 设备名称
     */
    @Autowired(name = "_name")
    public String deviceName;
    /**
     * 房间名称
     */
    @Autowired(name = "room_name")
    public String roomName;

    // 标题栏中间显示的名字
    public TextView titleText;

    // 半圆进度条
    public SemicircleLampblackMachineProgress semicircleProgress;
    /**
     * Bordered container around the half-circle progress. Its two border colors are set from
     * resources in reloadData.
     */
    public RelativeLayoutShape semicircleProgressLayout;
    // 半圆中间显示的时间
    public TextView semicircleTimeText;

    /**
     * Vertical bars for the left and right burners. updateLeftTime and updateRightTime push
     * leftCount and rightCount into them.
     */
    public VerticalLineGasCookerProgress leftProgress;
    public VerticalLineGasCookerProgress rightProgress;
    /**
     * Minute labels beside the bars, filled with the two-size text from buildMinuteSpan.
     */
    public TextView leftTimeText;
    public TextView rightTimeText;

    /**
     * The add and reduce buttons get distinct listener codes in reloadData: 1 and 7 on the left, 8
     * and 9 on the right.
     */
    public ImageButton timeAddLeftButton;
    public ImageButton timeReduceLeftButton;

    public ImageButton timeAddRightButton;
    public ImageButton timeReduceRightButton;

    /**
     * Hidden in reloadData when the route brought no deviceId.
     */
    public ImageButton settingButton;
    public ImageButton timingRemindedButton; // 定时提醒
    public ImageButton circleTimingButton;  // 循环计时

    public ImageButton circleTimeAddButton;  // 循环计时加
    public ImageButton circleTimeReduceButton; // 循环计时减

    /**
     * Filled by refreshLoopView when bindState is 1.
     */
    public TextView loopUuidText;
    public TextView loopNameModelText;
    public TextView loopStateText;
    public RelativeLayoutShape bindLoopLayout; //已绑定设备
    public RelativeLayoutShape guanLianLayout;// 未绑定设备
    public SuperButton deleteBindButton; // 删除已经绑定的设备

    public ImageButton timePicLeftButton; //左灶设定定时图标
    public ImageButton timePicRightButton;// 右灶设定定时图标

    public ImageButton fireStateLeftButton;
    public ImageButton fireStateRightButton;

    public ImageButton bleButton;     // 蓝牙按钮
    public ImageButton wifiButton;// wifi按钮

    /**
     * reloadData makes exactly one of these two panels visible, chosen by deviceType.
     */
    public RelativeLayout wifiCookerView; //wifi界面
    public RelativeLayout bleCookerView;// 蓝牙界面

    /**
     * Its text is chosen by protocol in reloadData. It is made visible together with unlineText
     * before any device info is requested.
     */
    public TextView tipText;

    // Listens for network changes while the page lives; unregistered when it is destroyed.
    private NetworkConnectChangedReceiver myNetReceiver;

    public ImageButton stopCookerLeftButton;
    public ImageButton stopCookerRightButton;
    public ImageButton offFireLeftButton;// 左灶手动关灶
    public ImageButton offFireRightButton; // 右灶手动关灶
    public TextView unlineText;

    public Dialog promptDialog;
    public View promptView;
    public View extraButton;  // 提醒弹框：5 分钟
    public View extraButton2; // 提醒弹框：10 分钟
    public int sessionMinutes = 0;
    /**
     * Drives updateSemicircle, where the progress is this value's share of 180 minutes.
     */
    public int semicircleMinutes = 0;// 中间圆形面板时间

    public int leftCount = 0;// 左灶分钟数
    public int rightCount = 0;// 右灶分钟数
    /**
     * Set in reloadData from deviceType. It is copied into every outgoing form and into the
     * initial info request.
     */
    public int protocolType = 0;// 0 使用ble 协议 1使用 wifi 协议
    public int spareCount = 0;

    /**
     * Promotion list below the controls. Its adapter starts with an empty list.
     */
    public RecyclerView marketRecyclerView;
    public HomeMarketingAdapter marketingAdapter;

    public String leftFireState = "0";
    public String leftFireLevel = "0";// 左灶火力
    public String rightFireLevel = "0";// 右灶火力
    public String rightFireState = "0";

    public String leftTimerText = "0";
    public String rightTimerText = "0";

    public String leftOffFireState = "0";
    public String rightOffFireState = "0";

    public long lastTimeA = 0;
    public long lastTimeB = 0;

    /**
     * Reminder durations in minutes and the reminder start time in milliseconds. They are loaded
     * from preferences in reloadData, and refreshTimingButton compares the elapsed time against
     * both durations.
     */
    public long oneCheckMinutes = 0;
    public long twoCheckMinutes = 0;
    public long systemTime = 0;

    /**
     * Obtained through ViewModelProvider with this activity as owner, so they are scoped to this
     * page.
     */
    public HomeViewModel homeViewModel;
    public RangeHoodViewModel rangeHoodViewModel;

    public GasCookerViewModel gasCookerViewModel;

    // 手动关灶请求
    public GasCookerOffFireRequestForm offFireForm = new GasCookerOffFireRequestForm();
    // 定时请求
    public GasCookerTimingRequestForm timingForm = new GasCookerTimingRequestForm();
    // 定时提示请求
    public GasCookerRegularReminderRequestForm regularReminderForm = new GasCookerRegularReminderRequestForm();
    // 推送信息请求
    public GasCookerPushMsgRequestForm pushMsgForm;
    // 循环列表请求
    public LoopListRequestForm loopListForm;
    // 绑定关系
    public BindLoopRequestForm bindLoopForm;

    // 保存
    public SharedPreferencesHelper prefsHelper;

    // 关联循环数据
    public ArrayList<LinkageDataBean> linkageDataList;
    public ArrayList<LoopListBean.LoopInfoBean> loopInfoList;
    /**
     * bindLoop sets this before its request is sent, and refreshLoopView branches on it.
     */
    public int bindState;// 是否绑定 1 已绑定
    /**
     * Shown by refreshLoopView, which joins loopName and loopModel with " | " separators.
     */
    public String loopUuid;// 循环uuid
    public String loopName;// 循环名字
    public String loopModel;// 循环型号
    // 关联循环 dialog
    public LinkageWheelPickerDialog linkagePickerDialog;
    public int selectedIndex;


    /**
     * Passed to getRangeHoodInfo when refreshLoopView sees a bound loop.
     */
    public String hoodDeviceId;// 关联油烟机的设备id

    public static final int NONE = 0x00;

    /**
     * Builds the push, loop-list and bind forms at construction, so every later request reuses the
     * same instances.
     */
    public GasCookerControlActivity() {
        new GasCookerWifiZaoBindYanJiRequestForm();
        pushMsgForm = new GasCookerPushMsgRequestForm();
        loopListForm = new LoopListRequestForm();
        bindLoopForm = new BindLoopRequestForm();
        System.currentTimeMillis();
    }

    /**
     * Applies the soft-keyboard workaround and the transparent status bar after the base class
     * setup. View lookups are done in reloadData, not here.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 修复软键盘遮挡输入框问题
        new AndroidBug5497Workaround(this);
        // 透明状态栏
        StatusBarCompat.setTransparentStatusBar(this, false);
    }

    @Override
    public void onDestroy() {
        // reloadData may not have run, when the page opened offline
        if (myNetReceiver != null) {
            // Unregistering before super.onDestroy stops network broadcasts from reaching a page
            // that is being torn down.
            unregisterReceiver(myNetReceiver);
        }
        super.onDestroy();
    }

    /**
     * Layout whose views reloadData looks up by id.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_wisdom_household_gas_cooker_control;
    }

    /**
     * Returns 0 here and a null title bar below, since the layout carries its own title text and
     * back icon.
     */
    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    /**
     * Sets up the whole page in a fixed order: views first, then listeners and observers, then the
     * initial render of the zero counters. After that it restores the reminder state, starts the
     * polling thread, registers the receiver and sends the requests. deviceType must be set by the
     * route, because equals is called on it.
     */
    @Override
    public final void reloadData() {
        titleText = findViewById(R.id.tv_gas_cooker_title_name);

        // 半圆进度条
        semicircleProgress = findViewById(R.id.progressbar_semicircle_gas_cooker);

        leftProgress = findViewById(R.id.progressbar_line_gass_cooker_left);
        rightProgress = findViewById(R.id.progressbar_line_gass_cooker_right);

        // The back icon gets listener code 0, which no other control in this method uses.
        IconFontTextView backButton = findViewById(R.id.tv_left_back_icon);
        // title
        backButton.setOnClickListener(new GasCookerClickListener(this, 0));

        // 顶部 半圆时间
        TextView semicircleView = findViewById(R.id.tv_gas_cooker_time_semicircle);
        // 控制时间
        timeAddLeftButton = findViewById(R.id.bn_gas_cooker_time_add_left);
        timeAddRightButton = findViewById(R.id.bn_gas_cooker_time_add_right);
        timeReduceLeftButton = findViewById(R.id.bn_gas_cooker_time_reduce_left);
        timeReduceRightButton = findViewById(R.id.bn_gas_cooker_time_reduce_right);

        settingButton = (ImageButton) findViewById(R.id.imbtn_gas_cooker_setting);
        loopUuidText = findViewById(R.id.tv_loop_uuid);
        loopNameModelText = findViewById(R.id.tv_loop_name_and_model);
        loopStateText = findViewById(R.id.tv_loop_state);
        // Without a deviceId only the settings entry is hidden; the rest of the page still loads,
        // and requests are sent with the null id.
        if (deviceId == null) {
            settingButton.setVisibility(View.GONE);
        }
        leftTimeText = findViewById(R.id.tv_gas_cooker_time_control_left);
        rightTimeText = findViewById(R.id.tv_gas_cooker_time_control_right);

        circleTimeAddButton = findViewById(R.id.ib_gas_cooker_circle_time_add);  // 循环计时加
        circleTimeReduceButton = findViewById(R.id.ib_gas_cooker_circle_time_reduce); // 循环计时减

        semicircleTimeText = findViewById(R.id.tv_gas_cooker_time_semicircle);
        timingRemindedButton = findViewById(R.id.ib_gas_cooker_timing_reminded); // 定时提示
        bleButton = findViewById(R.id.im_gas_cooker_ble);
        wifiButton = findViewById(R.id.im_gas_cooker_wifi);

        bleCookerView = findViewById(R.id.rl_gas_cooker_ble_cooker_view);
        wifiCookerView = findViewById(R.id.rl_gas_cooker_wifi_cooker_view);

        fireStateLeftButton = findViewById(R.id.ib_gas_cooker_fire_state_left);
        fireStateRightButton = findViewById(R.id.ib_gas_cooker_fire_state_right);

        circleTimingButton = findViewById(R.id.im_gas_cooker_circle_timing);

        timePicLeftButton = findViewById(R.id.im_gas_cooker_time_pic_left); //左灶设定定时图标
        timePicRightButton = findViewById(R.id.im_gas_cooker_time_pic_right);// 右灶设定定时图标
        offFireLeftButton = findViewById(R.id.im_gas_cooker_off_fire_left);
        offFireRightButton = findViewById(R.id.im_gas_cooker_off_fire_right);

        // label 未连接
        unlineText = findViewById(R.id.tv_gas_cooker_unline);
        tipText = findViewById(R.id.tv_gas_cooker_ti_shi);

        guanLianLayout = findViewById(R.id.rl_gas_cooker_guan_lian);//未绑定时界面
        bindLoopLayout = findViewById(R.id.rl_gas_cooker_bind_loop);//绑定设备图标
        deleteBindButton = findViewById(R.id.btn_del_bind);// 删除已经绑定的设备

        semicircleProgressLayout = findViewById(R.id.rl_semicircle_gas_cooker_progress);
        // 设置边框颜色
        semicircleProgressLayout.setShapeBorderColor(getResources().getColor(R.color.color_b1b1b2), getResources().getColor(R.color.color_f8f8f8));

        // The not-connected label and tip start out visible, before any device info has arrived.
        unlineText.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);

        // Type "73" selects Bluetooth (protocolType 0), and any other value selects Wi-Fi
        // (protocolType 1). Each branch flips the icons and panels as a pair and sets the matching
        // tip.
        if (deviceType.equals("73")) {
            protocolType = 0;// 0 使用ble 协议 1使用 wifi 协议
            bleButton.setVisibility(View.VISIBLE);
            wifiButton.setVisibility(View.GONE);
            bleCookerView.setVisibility(View.VISIBLE);
            wifiCookerView.setVisibility(View.GONE);
            tipText.setText("提示：请检查电源或蓝牙是否连接");
        } else {
            protocolType = 1; // 0 使用ble 协议 1使用 wifi 协议
            bleButton.setVisibility(View.GONE);
            wifiButton.setVisibility(View.VISIBLE);
            bleCookerView.setVisibility(View.GONE);
            wifiCookerView.setVisibility(View.VISIBLE);
            tipText.setText("提示：请检查电源或WiFi是否连接");
        }
        // An empty or null name leaves the layout's default title in place.
        if (!TextUtils.isEmpty(deviceName)) {
            titleText.setText(deviceName);
        }

        // 首页推广
        marketRecyclerView = findViewById(R.id.rv_app_platform_home_market);

        // Starts with an empty list; data comes through the commonMarketLiveData observer with
        // code 1, registered below.
        marketingAdapter = new HomeMarketingAdapter(this, getString(R.string.sens_platform_home_name), new ArrayList<>(), "site_home");
        LinearLayoutManager linearLayoutManagerAppIndex = new LinearLayoutManager(this);
        marketRecyclerView.setLayoutManager(linearLayoutManagerAppIndex);
        marketRecyclerView.setAdapter(marketingAdapter);

        // Each control gets its own listener instance carrying a distinct integer code.
        timeAddLeftButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 1));
        timeReduceLeftButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 7));
        timeAddRightButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 8));
        timeReduceRightButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 9));
        circleTimeAddButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 10));
        circleTimeReduceButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 11));
        timingRemindedButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 12));
        circleTimingButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 13));
        timePicLeftButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 14));
        timePicRightButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 15));

        // 左灶手动关灶
        offFireLeftButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 2));
        // 右灶手动关灶
        offFireRightButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 3));
        // 设备设置
        settingButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 4));
        guanLianLayout.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 5));
        deleteBindButton.setOnClickListener(new GasCookerClickListener(GasCookerControlActivity.this, 6));

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        rangeHoodViewModel = new ViewModelProvider(this).get(RangeHoodViewModel.class);

        // Observers carry codes 0 to 8. timingResult is observed twice, with codes 3 and 5, so
        // each of its emissions reaches both observers.
        rangeHoodViewModel.rangeHoodLiveData.observe(this, new GasCookerDataObserver(this, 0));

        homeViewModel.commonMarketLiveData.observe(this, new GasCookerDataObserver(this, 1));

        gasCookerViewModel = new ViewModelProvider(this).get(GasCookerViewModel.class);

        gasCookerViewModel.gasCookerInfo.observe(this, new GasCookerDataObserver(this, 2));

        gasCookerViewModel.timingResult.observe(this, new GasCookerDataObserver(this, 3));

        gasCookerViewModel.offFireResult.observe(this, new GasCookerDataObserver(this, 4));

        gasCookerViewModel.timingResult.observe(this, new GasCookerDataObserver(this, 5));

        gasCookerViewModel.reminderResult.observe(this, new GasCookerDataObserver(this, 6));
        gasCookerViewModel.loopList.observe(this, new GasCookerDataObserver(this, 7));
        gasCookerViewModel.bindLoopResult.observe(this, new GasCookerDataObserver(this, 8));

        //订阅接收event，
        LiveEventBus.get("event_key_delete_zi_jing_device", String.class).observe(this, new GasCookerControlActivity$1(this));

        // Bus subscriptions use this activity as owner, so they follow its lifecycle. A delete
        // event closes the page, a rename event updates the title and deviceName, and a room event
        // updates roomName.
        LiveEventBus.get("event_key_update_name_zi_jing_device", String.class).observe(this, new GasCookerControlActivity$2(this));

        LiveEventBus.get("event_key_update_room_name_zi_jing_device", String.class).observe(this, new GasCookerControlActivity$3(this));

        // Renders the counters while they are still 0, so the bars and labels show a value before
        // any data arrives.
        updateSemicircle();
        updateLeftTime();
        updateRightTime();

        prefsHelper = SharedPreferencesHelper.getInstance(this);

        // Keys are suffixed with deviceId, so each device keeps its own reminder start and
        // durations. With a null deviceId, the suffix is the text "null".
        systemTime = prefsHelper.getLong("systemTime" + deviceId);
        oneCheckMinutes = prefsHelper.getLong("oneCheckTime" + deviceId);
        twoCheckMinutes = prefsHelper.getLong("twoCheckTime" + deviceId);

        // Started after the three values are loaded, so its first tick compares against the stored
        // reminder state.
        Thread thread = new Thread(new MyThread());
        thread.start();


        // One receiver handles all three actions. onReceive tells them apart by the intent's
        // action.
        IntentFilter newFilter = new IntentFilter();
        /*监听系统wifi状态变化*/
        newFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        /*监听wifi连接状态变化*/
        newFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        /*监听网络连接状态变化*/
        newFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Assigned before registering, because onDestroy unregisters only when this field is
        // non-null.
        myNetReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(myNetReceiver, newFilter);
        // The loading indicator goes up before the info request. Failures of that request go to
        // listener code 0.
        showCommonLoading();
        gasCookerViewModel.requestGasCookerInfo(deviceId, protocolType, new GasCookerSelectFailureListener(this, 0));
        // Fetches the device-detail promotion modules, which fill marketingAdapter through the
        // code-1 observer.
        homeViewModel.fetchMarketingModules("0", "device_detail", IndexedCallback.INSTANCE_15);
    }

    /**
     * Polls every 200 ms until the page is destroyed and hands the button refresh to the UI thread,
     * because the views may only be touched there. An exception, including an interrupt, is printed
     * and the loop carries on.
     */
    public class MyThread implements Runnable {
        @Override
        public final void run() {
            // isDestroyed is checked once per 200 ms tick, so the loop ends within about one tick
            // after the page is destroyed.
            while (!isDestroyed()) {
                try {
                    Thread.sleep(200);
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            refreshTimingButton();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reacts to network broadcasts. A request is sent only when a Wi-Fi network-state change
     * reports a state other than CONNECTED and this page class is still in the open-activity list;
     * that request is the push-message call.
     */
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    // wifi 连接状态
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;
                    // Any state other than CONNECTED counts here, including CONNECTING and
                    // DISCONNECTED.
                    if (!isConnected) {
                        //调用推送消息后台维护
                        ActivityManager.getInstance();
                        // Matching is by class, so any open instance of this page passes the
                        // check, not only this one.
                        Class<?> stoveClass = GasCookerControlActivity.this.getClass();
                        boolean isStoveActivity = false;
                        // 本页面仍在已打开的页面中时才推送
                        for (Activity activity : ActivityManager.activities) {
                            if (activity.getClass() == stoveClass) {
                                isStoveActivity = true;
                                break;
                            }
                        }
                        // Reuses pushMsgForm; deviceId and the operation name are set again on
                        // every send.
                        if (isStoveActivity) {
                            pushMsgForm.setDeviceId(deviceId);
                            pushMsgForm.setOperationName("pushMsg");
                            showCommonLoading();
                            gasCookerViewModel.requestPushMsg(pushMsgForm, new GasCookerSelectFailureListener(GasCookerControlActivity.this, 1));
                        }
                    }
                }
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            info.getType();
                        }
                    } else {
                        info.getType();
                    }
                }
            }
        }
    }

    // 发送手动关灶状态
    public final void sendState(String lastFireState, String lastOffFireState) {
        // The shared offFireForm is overwritten in all five fields on each call. The first
        // argument goes to setZuoZaoState and the second to setYouZaoState.
        offFireForm.setDeviceId(deviceId);
        offFireForm.setProtocolType(protocolType);
        offFireForm.setOperationName("state");
        offFireForm.setYouZaoState(lastOffFireState);
        offFireForm.setZuoZaoState(lastFireState);

        showCommonLoading();
        // Failures of this request go to listener code 3.
        gasCookerViewModel.requestOffFire(offFireForm, new GasCookerSelectFailureListener(this, 3));

    }

    /**
     * Fills the shared timingForm and sends it. The minutes are sent as text, so 30 becomes "30".
     * actionMode is passed only to the failure observer, together with code 0.
     */
    public final void sendTiming(int actionMode, String timingPosition, int minutes) {

        timingForm.setDeviceId(deviceId);
        timingForm.setProtocolType(protocolType);
        timingForm.setOperationName("LuTou");
        timingForm.setActionName(timingPosition);
        timingForm.setDingTime("" + minutes);
        showCommonLoading();
        gasCookerViewModel.requestTiming(timingForm, new GasCookerServerFailureObserver(this, actionMode, 0));

    }

    /**
     * A zero step skips its setter, so the form keeps whatever value an earlier call left there.
     * For example, sendRemind(m, 5, 0) sets the one remind time to "5" and leaves the previous two
     * remind time unchanged. actionMode goes to the failure observer with code 1.
     */
    public final void sendRemind(int actionMode, long stepTimeA, long stepTimeB) {

        regularReminderForm.setDeviceId(deviceId);
        regularReminderForm.setProtocolType(protocolType);
        regularReminderForm.setOperationName("LuTou");
        if (stepTimeA != 0) {
            regularReminderForm.setOneRemindTime(stepTimeA + "");
        }
        if (stepTimeB != 0) {
            regularReminderForm.setTwoRemindTime(stepTimeB + "");
        }

        showCommonLoading();
        gasCookerViewModel.requestRegularReminder(regularReminderForm, new GasCookerServerFailureObserver(this, actionMode, 1));
    }

    /**
     * Builds a two-line label of the number and 分钟. For 15 the text is "15\n分钟": idx is 2, so
     * characters 0 to 2 get 20 dip, index 2 is the line break, and 3 to 5 get 10 dip.
     */
    public final SpannableString buildMinuteSpan(int minutes) {
        String timeString = "" + minutes;
        SpannableString s = new SpannableString(timeString + "\n" + "分钟");
        int idx = timeString.length();
        try {
            s.setSpan(new AbsoluteSizeSpan(20, true), 0, idx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Covers the two characters of 分钟 after the line break, so the end is idx + 3, which
            // equals the text length.
            s.setSpan(new AbsoluteSizeSpan(10, true), idx + 1, idx + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {

        }
        return s;
    }

    /**
     * Progress is semicircleMinutes as a percent of 180, so 45 minutes gives 25.0 and 180 gives
     * 100.0. The leading 1.0 forces double division; with int division, 45 / 180 would give 0.
     */
    public final void updateSemicircle() {
        // 更新进度条
        semicircleProgress.setProgress(1.0 * semicircleMinutes / 180 * 100);

        // Same layout as buildMinuteSpan, with larger sizes of 40 and 20 dip.
        SpannableString s = new SpannableString("" + semicircleMinutes + "\n" + "分钟");
        int idx = ("" + semicircleMinutes).length();
        try {
            s.setSpan(new AbsoluteSizeSpan(40, true), 0, idx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(20, true), idx + 1, idx + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {

        }
        semicircleTimeText.setText(s);
    }

    /**
     * Pushes leftCount to both the bar and the label; it must be called after each change to
     * leftCount for the view to follow.
     */
    public final void updateLeftTime() {
        leftProgress.setCurrentCount(leftCount);
        leftTimeText.setText(buildMinuteSpan(leftCount));
    }

    /**
     * The button stays selected while either reminder is still running. Example: systemTime is 3
     * minutes ago, oneCheckMinutes is 5 and twoCheckMinutes is 0. The elapsed 180000 ms is below
     * 300000, so the button stays selected until 5 minutes have passed. The factors are long, so
     * the product does not overflow int.
     */
    public final void refreshTimingButton() {
        if (((System.currentTimeMillis() - systemTime) >= (oneCheckMinutes * 1000 * 60)) && ((System.currentTimeMillis() - systemTime) >= (twoCheckMinutes * 1000 * 60))) {
            timingRemindedButton.setSelected(false);
        } else {
            timingRemindedButton.setSelected(true);
        }
    }

    /**
     * Right-burner counterpart of updateLeftTime, reading rightCount.
     */
    public final void updateRightTime() {
        rightProgress.setCurrentCount(rightCount);
        rightTimeText.setText(buildMinuteSpan(rightCount));
    }

    /**
     * bindState 1 shows the bound panel and requests the hood's info with failure code 2; any
     * other value shows the link panel. The name line ends with a separator, for example "A | B |
     * ".
     */
    public final void refreshLoopView() {
        if (bindState == 1) {
            // 绑定
            bindLoopLayout.setVisibility(View.VISIBLE);
            guanLianLayout.setVisibility(View.GONE);

            loopUuidText.setText(loopUuid);
            loopNameModelText.setText(loopName + " | " + loopModel + " | ");
            //获取绑定的油烟机首页信息
            showCommonLoading();
            rangeHoodViewModel.getRangeHoodInfo(hoodDeviceId, new GasCookerSelectFailureListener(this, 2));

        } else {
            bindLoopLayout.setVisibility(View.GONE);
            guanLianLayout.setVisibility(View.VISIBLE);
        }
    }

    // 显示关联循环 dialog
    public final void showLinkagePicker() {
        if (linkagePickerDialog == null) {
            LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
            builder.config.cyclic = false;
            builder.config.title = "油烟机";
            builder.config.confirmText = "添加";

            builder.addDataList(linkageDataList);
            int[] initIndexs = {linkageDataList.size() / 2};
            builder.config.defaultIndexes = initIndexs;

            // Selection changes go to listener code 4.
            builder.config.onSelectChangedListener = new GasCookerSelectFailureListener(this, 4);

            linkagePickerDialog = builder.build();
        }
        // Shown through the support fragment manager with an empty tag.
        linkagePickerDialog.show(getSupportFragmentManager(), "");

    }

    //上传绑定关系
    public final void bindLoop(int state, String adr) {
        // bindState is set before the request is sent, so it already holds the new value if the
        // request fails. adr goes into setYanJiAdr, and failures go to listener code 6.
        bindState = state;
        showCommonLoading();
        bindLoopForm.setDeviceId(deviceId);
        bindLoopForm.setBindState(state);
        bindLoopForm.setYanJiAdr(adr);
        gasCookerViewModel.requestBindLoop(bindLoopForm, new GasCookerSelectFailureListener(this, 6));
    }
}
