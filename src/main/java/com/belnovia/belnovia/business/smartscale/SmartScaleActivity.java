/*
 * Drives a body-fat scale measuring screen: it checks location services and permissions, watches
 * the Bluetooth adapter, scans for a scale, and once one is found binds it through the view model
 * and connects to it. Scanning and connecting share the boolean fields searching, scaleConnecting,
 * pendingSearch and measureFinished, which gate the foot animation, retries and result navigation.
 * Weight readings from the scale listener update the text live, and each completed measurement is
 * uploaded once. The view model's report result then decides whether a web report or the native
 * result page opens. connectScale turns the logged-in user and cached health record into a scale
 * user and algorithm, then enqueues ScaleWspBleService with the scale and user as extras.
 * Disconnects retry the connection up to five times before the result page is shown, and onDestroy
 * releases the scale listeners, the title animator and the Bluetooth receiver.
 */
package com.belnovia.belnovia.business.smartscale;

import app.data.ScaleAlgorithm;
import app.data.ScaleCoordinate;
import app.sdk.base.util.DateHelper;
import app.sdk.config.ConfigHolder;
import app.bluetooth.receiver.BleConnectionReceiver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.JobIntentService;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.config.ScaleConfigManager;
import com.dravanex.scale.config.WspUserDeleteConfig;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.ble.ScaleWspBleService;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.utils.WspUtils;
import com.qn.device.constant.CheckStatus;
import com.qn.device.constant.UserGoal;
import com.qn.device.constant.UserShape;
import com.qn.device.listener.QNBleConnectionChangeListener;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.listener.QNResultCallback;
import com.qn.device.listener.QNWspScaleDataListener;
import com.qn.device.out.QNBleApi;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNConfig;
import com.qn.device.out.QNIndicateConfig;
import com.qn.device.out.QNScaleData;
import com.qn.device.out.QNUser;
import com.qn.device.out.QNWiFiConfig;
import com.qn.device.out.QNWspConfig;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;
import com.belnovia.belnovia.business.smartscale.model.DeviceBean;
import com.belnovia.belnovia.business.smartscale.model.ReportAddBean;
import com.belnovia.belnovia.business.smartscale.viewmodel.SmartScaleViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.ProgressRing;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 智能体脂秤
 */
@Route(path = "/view/smartScale")
public class SmartScaleActivity extends AppBaseActivity {

    public static final int DEFAULT_ZERO = 0;

    // 秤SDK日志标签
    private static final String QN_TAG = "QNBleApi-qnsdkX-1.1.5";

    /**
     * Created in reloadData; its bindDevice and uploadWeightData calls send the found device and
     * the finished measurement, and its reportAddResult LiveData drives navigation after an
     * upload.
     */
    public SmartScaleViewModel viewModel;
    public TextView weightText;//体重数据
    public ProgressRing ringProgress;//进度条

    //扫描组件
    public TextView searchTitle;
    public TextView searchContent;
    public TextView searchTip;
    public ImageView bluetoothIcon;
    public ImageView searchFootIcon;
    public View searchLine;
    public SuperButton operateButton;
    public SuperButton backButton;
    public Group searchGroup;
    public Group measureGroup;


    //脚印
    public ImageView footLeft;
    public ImageView footRight;


    public boolean bluetoothEnabled;//蓝牙可用
    public boolean searching; // 扫描设备中
    /**
     * Set by connectScale and cleared by startSearch; while true, setFootVisible hides both feet
     * and the delayed right-foot animation is skipped.
     */
    public boolean scaleConnecting;
    public boolean pendingSearch; // 蓝牙打开 重新扫描设备

    /**
     * Built lazily on the first startSearch and reused; it cycles the dots after the searching
     * title and is cancelled when a scan stops without a device or the activity is destroyed.
     */
    public ValueAnimator searchAnimator;

    public QNBleApi bleApi;
    /**
     * The first device reported by discovery; connectScale and the re-measure event both connect
     * to it, and onScanStop shows the failure state only while it is still null.
     */
    public QNBleDevice currentDevice;

    /**
     * Set when a measurement completes or the result page is opened, and checked by the data,
     * connect-error and disconnect callbacks so each outcome is handled once; cleared by
     * connectScale and the re-measure event.
     */
    public boolean measureFinished;
    /**
     * Last weight from onWeightChanging or onMeasureComplete; navigateToResult sends this value,
     * so after a connection failure it can be an interim reading.
     */
    public double weight;
    /**
     * Set only in onMeasureComplete; the report observer reads item 3, the weight and the measure
     * time from it.
     */
    public QNScaleData scaleData;
    public Date measureTime;

    /**
     * Created once in reloadData, then unregistered and nulled in onDestroy.
     */
    public BluetoothStateBroadcastReceive bluetoothReceiver;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_scale;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_scale;
    }

    /**
     * Counts every disconnect reported to this activity and is never reset here, so the retry
     * limit in onDisconnected covers the activity's whole life, re-measures included.
     */
    public int disconnectCount = 0;

    /**
     * Sets up the screen in order: views, location and permission checks, the Bluetooth receiver,
     * the three scale listeners, then the initial scan or a pending one, button handlers and event
     * observers.
     */
    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(SmartScaleViewModel.class);
        StatusBarCompat.setTransparentStatusBar(this, true);

        // Every scan, connect and listener call in this class goes through this instance,
        // including the receiver and Wi-Fi fields that connectScale reads and writes directly.
        bleApi = QNBleApi.getInstance(this);

        TextView searchGuideTitle = findViewById(R.id.tv_measure_title);
        LinearLayout searchGuideLayout = findViewById(R.id.ll_measure_result);
        TextView searchGuideTip = findViewById(R.id.tv_measure_tip);
        ringProgress = findViewById(R.id.ring_circle);
        weightText = findViewById(R.id.tv_weight);

        searchTitle = findViewById(R.id.tv_search_title);
        searchContent = findViewById(R.id.tv_search_content);
        searchTip = findViewById(R.id.tv_search_tip);
        bluetoothIcon = findViewById(R.id.iv_bluetooth_status);
        searchFootIcon = findViewById(R.id.iv_search_foot);
        searchLine = findViewById(R.id.view_line);
        operateButton = findViewById(R.id.tv_operate);
        backButton = findViewById(R.id.tv_back);
        searchGroup = findViewById(R.id.group_search);
        measureGroup = findViewById(R.id.group_measure);

        footLeft = findViewById(R.id.iv_foot_left);
        footRight = findViewById(R.id.iv_foot_right);

        String[] permissionArray = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION, // 粗略地理位置的权限
                Manifest.permission.ACCESS_FINE_LOCATION}; // 精细地理位置的权限

        //判断系统定位是否开启（扫描具备定位功能），
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Scanning counts as possible when either the network or the GPS provider is on; with both
        // off the user gets only the settings dialog and no permission request is made.
        boolean locationServiceEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!locationServiceEnable) {
            //弹框提示用户打开gps开关
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = "需开启定位功能，才可以扫描搜索到设备";
            builder.setListener(new ConfirmDialogListener() {
                @Override
                public void onConfirmClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void onCancelClick() {

                }
            });
            builder.show(getSupportFragmentManager());
        } else {
            //判断定位权限
            if (!PermissionUtil.checkPermissions(this, permissionArray)) {
                // The request is made only when a location permission is missing; granting does
                // nothing extra and denial only shows a toast, so the scan logic below runs either
                // way.
                PermissionUtil.requestPermissions(this, new PermissionUtil.IPermissionListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {
                        showToast("需开启定位权限，才可以扫描搜索到设备");
                    }
                }, permissionArray);
            }
        }

        if (bluetoothReceiver == null) {
            // A status of 1 means Bluetooth is on; any other value counts as off.
            bluetoothReceiver = new BluetoothStateBroadcastReceive(status -> {
                bluetoothEnabled = status == 1;
                if (!bluetoothEnabled) {
                    Toast.makeText(SmartScaleActivity.this, "蓝牙已断开，请重新打开后测量", Toast.LENGTH_LONG).show();
                } else {
                    // A scan deferred at startup because Bluetooth was off runs once when the
                    // adapter comes back on; pendingSearch is cleared first so later on events
                    // don't start it again.
                    if (pendingSearch) {
                        pendingSearch = false;
                        updateSearchView(true);
                        // 扫描设备
                        startSearch();
                    }
                }
            });
        }

        // Besides the framework's ACTION_STATE_CHANGED, two more action strings are added as
        // given; all three are delivered to the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(bluetoothReceiver, filter);

        // 监听称重数据返回
        bleApi.setDataListener(new QNWspScaleDataListener() {
            @Override
            public void onConnectStart() {

            }

            @Override
            public void onWspDataStart() {

            }

            @Override
            public void onStart() {

            }

            // Called with each interim reading; the value is shown with one decimal, e.g. 72.46
            // becomes 72.5, and kept in weight so a result opened early by a failure still has a
            // number.
            @Override
            public void onWeightChanging(double v) {
                weight = v;
                String weightStr = String.format("%.1f", v);
                weightText.setText(weightStr);
            }

            @Override
            public void onWspError() {

            }

            @Override
            public void onMeasureError() {

            }

            @Override
            public void onWspDataEnd() {

            }

            @Override
            public void onMeasureComplete(QNScaleData qnScaleData) {
                // Only the first completion after a connect is handled; later ones are dropped
                // until connectScale or the re-measure event clears measureFinished.
                if (!measureFinished) {
                    measureTime = qnScaleData.measureTime;
                    scaleData = qnScaleData;
                    measureFinished = true;
                    String weightStr = String.format("%.1f", qnScaleData.weight);
                    weight = qnScaleData.weight;
                    weightText.setText(weightStr);
                    // Marks the ring finished, then uploads; navigation happens in the
                    // reportAddResult observer once the upload answers, not in this callback.
                    ringProgress.setFinishProgress(true);
                    //上传数据
                    viewModel.uploadWeightData(qnScaleData);
                }
            }

            @Override
            public void onStop() {

            }
        });

        // 扫描配置
        QNConfig sdkConfig = ConfigHolder.getInstance().config;
        if (sdkConfig == null) {
            sdkConfig = new QNConfig();
        }
        // Sets enabled to false and intervalMs to 8000 on ConfigHolder's config, or on a new local
        // QNConfig when ConfigHolder holds none.
        sdkConfig.enabled = false;
        sdkConfig.intervalMs = 8000;

        bleApi.setBleDeviceDiscoveryListener(new QNBleDeviceDiscoveryListener() {

            @Override
            public void onScanStop() {
                // A stop that comes after a device has been found is ignored; only a stop with no
                // device switches the search panel to its failure texts and shows the search-again
                // button.
                if (currentDevice == null) {
                    searching = false;
                    searchAnimator.cancel();
                    searchTitle.setText(getResString(R.string.title_smart_scale_searching_failure));
                    searchContent.setText(getResString(R.string.tip_smart_scale_searching));
                    searchTip.setText(getResString(R.string.tip2_smart_scale_searching_no_device));
                    // Resource id 0 clears the Bluetooth icon.
                    bluetoothIcon.setImageResource(0);
                    searchFootIcon.setImageResource(R.drawable.app_ic_smart_scale_no_device);

                    setFootVisible(false);
                    operateButton.setVisibility(View.VISIBLE);
                    operateButton.setText(getResString(R.string.search_again));
                }
            }

            @Override
            public void onBluetoothOff() {

            }

            @Override
            public void onScanTimeout() {

            }

            @Override
            public void onScanError() {

            }

            @Override
            public void onScanStart() {

            }

            @Override
            public void onDeviceFound(QNBleDevice qnBleDevice) {
                // Takes the first device reported and stops discovery at once, so no other scale
                // replaces it. It switches to the measuring view and asks the view model to bind
                // its MAC, name and mode id, then connects without waiting for the bind result.
                hideCommonLoading();
                currentDevice = qnBleDevice;
                bleApi.stopBleDeviceDiscovery(new QNResultCallback() {
                    @Override
                    public void onComplete() {
                    }
                });
                setFootVisible(false);
                updateSearchView(false);
                DeviceBean deviceBean = new DeviceBean();
                deviceBean.setMac(qnBleDevice.getMac());
                deviceBean.setName(qnBleDevice.getName());
                deviceBean.setModeId(qnBleDevice.getModeId());
                viewModel.bindDevice(deviceBean);
                connectScale();
            }
        });

        // 连接状态回调：断开后重连，超过次数或连接出错则直接显示结果
        bleApi.setBleConnectionChangeListener(new QNBleConnectionChangeListener() {
            @Override
            public void onConnectCancelled() {

            }

            @Override
            public void onConnectTimeout() {

            }

            @Override
            public void onConnected() {

            }

            @Override
            public void onConnecting() {

            }

            @Override
            public void onConnectError() {
                // A connect error sends the user straight to the result page with whatever weight
                // was last seen, unless a measurement has already finished.
                if (!measureFinished) {
                    navigateToResult(SmartScaleActivity.this);
                }
            }

            @Override
            public void onDisconnected() {
                // While unfinished, disconnects 1 to 5 reconnect and the sixth or later opens the
                // result page. Example: after five reconnects the next onDisconnected gives count
                // 6, so navigateToResult runs instead of connectScale.
                int count = ++disconnectCount;
                if (!measureFinished) {
                    if (count < 6) {
                        connectScale();
                    } else {
                        navigateToResult(SmartScaleActivity.this);
                    }
                }
            }
        });

        // getDefaultAdapter returns null on hardware without Bluetooth, which leaves
        // bluetoothEnabled false and defers the scan.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            bluetoothEnabled = BluetoothAdapter.getDefaultAdapter().isEnabled();
        }

        // With Bluetooth off the scan is only queued through pendingSearch; the receiver starts it
        // when the adapter reports on.
        if (bluetoothEnabled) {
            startSearch();
        } else {
            pendingSearch = true;
        }
        // Shows the search panel in both cases; updateSearchView picks the searching or
        // no-Bluetooth texts from bluetoothEnabled.
        updateSearchView(true);

        operateButton.setOnClickListener(v -> {
            // Starts the scan again only when Bluetooth is on and no scan is running; in every
            // other case the button hands off to OpenPhoneUtil.jumpPermission.
            if (bluetoothEnabled && !searching) {
                startSearch();
            } else {
                OpenPhoneUtil.jumpPermission(this);
            }
        });

        backButton.setOnClickListener(view -> {
            finish();
        });

        // Measures again on the same scale: the finished state is cleared and connectScale
        // reconnects to currentDevice without a new scan.
        LiveEventBus.get("event_key_re_measure", String.class).observe(this, s -> {
            //重新测量
            measureFinished = false;
            ringProgress.setFinishProgress(false);
            setFootVisible(false);
            connectScale();
        });

        // Closing the screen here also runs the cleanup in onDestroy.
        LiveEventBus.get("event_key_finish", String.class).observe(this, s -> {
            //完成
            finish();
        });

        viewModel.reportAddResult.observe(this, new Observer<ReportAddBean>() {
            @Override
            public void onChanged(ReportAddBean reportAddBean) {
                // Every successful report add posts event_key_measure_success with an empty string
                // before the branch below.
                LiveEventBus.get("event_key_measure_success").post("");
                // A positive scaleData.getItemValue(3) opens the web report and closes this screen. Otherwise
                // the native result page opens on top, and this activity stays alive for a
                // re-measure.
                if (scaleData.getItemValue(3) > 0.0) {
                    WebActivityJumpProxy.startWebActivity(SmartScaleActivity.this, H5Path.weightScaleReportDetailUrl + "?id=" + reportAddBean.getId());
                    finish();
                } else {
                    // The pattern leaves a trailing space after the day, and the formatter uses
                    // the default locale.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd ");
                    ARouter.getInstance().build("/view/measureResult")
                            .withDouble("key_weight", scaleData.weight)
                            .withString("key_date", dateFormat.format(scaleData.measureTime))
                            .navigation();
                }
            }
        });

    }

    /**
     * Builds the scale user from the cached health record and the logged-in user id, checks the
     * WSP connection preconditions, then enqueues ScaleWspBleService. Each failed check logs and
     * returns before the service starts. Most also record the reason in QNBleApi.initStatus.
     */
    public final void connectScale() {
        // scaleConnecting is set before setFootVisible so that call hides both feet and stops
        // their animations; measureFinished is cleared so the next completed measurement is
        // accepted.
        scaleConnecting = true;
        setFootVisible(false);
        measureFinished = false;
        ringProgress.setFinishProgress(false);

        //动画
        if (rotateAnimation == null) {
            // Built once: a full turn around the ring's centre every 2000 ms, repeating without
            // end (repeat count -1 is Animation.INFINITE) and holding its last state.
            rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(2000);//设置动画持续周期
            rotateAnimation.setRepeatCount(-1);//设置重复次数
            rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            rotateAnimation.setStartOffset(10);//执行前的等待时间
        }
        // Clears any earlier animation before attaching the shared rotation to the ring.
        ringProgress.clearAnimation();
        ringProgress.setAnimation(rotateAnimation);

        UserInfo userInfo = UserService.getInstance().getUserInfo(this);
        // Visitor, register and delay-screen-off are all set true; in the user-mode branch further
        // down isVisitor is checked first, so the register branch and its secret check are not
        // reached.
        QNWspConfig wspConfig = new QNWspConfig();
        wspConfig.isVisitor = true;
        wspConfig.isRegist = true;
        wspConfig.isDelayScreenOff = true;

        HealthRecordDetailBean healthRecord = SharedPreferencesHelper.getInstance(this).getObject("event_bus_health_record", HealthRecordDetailBean.class);
        // Defaults when no cached health record exists: height 100, male, and the current date as
        // birthday, whose age below 3 is raised to 3 when the scale user is built. A record's
        // gender code 2 means female; any other code stays male.
        int height = 100;
        String gender = "male";
        Date birthday = new Date();
        if (healthRecord != null) {
            height = healthRecord.getHeight();
            if (healthRecord.getGender() == 2) {
                gender = "female";
            }
        }
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 没有健康档案时解析失败，保留当前日期
        try {
            birthday = sdf.parse(healthRecord.getBirthDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 构建用户
        String userId = "" + userInfo.getUserId();
        UserShape userShape = UserShape.SHAPE_NONE;
        UserGoal userGoal = UserGoal.GOAL_NONE;
        QNUser qnUser = null;
        CheckStatus buildStatus;
        // Validation stops at the first failing check and keeps its CheckStatus; on failure qnUser
        // stays null and the method goes on, so a blank scale user is built further down if the
        // connect checks pass.
        if (!QNBleApi.initialized) {
            QNLogUtils.c(new Object[]{QN_TAG, "buildUser--还未初始化SDK就调用了此方法"});
            buildStatus = CheckStatus.ERROR_NOT_INIT_SDK;
        } else if (userShape == null) {
            QNLogUtils.c(new Object[]{QN_TAG, "buildUser--userShape==null"});
            buildStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
        } else if (userGoal == null) {
            QNLogUtils.c(new Object[]{QN_TAG, "buildUser--userGoal==null"});
            buildStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
        } else if (!gender.equals("male") && !gender.equals("female")) {
            QNLogUtils.c(new Object[]{QN_TAG, "buildUser--设置gender异常;gender:" + gender});
            buildStatus = CheckStatus.ERROR_USER_GENDER;
        } else if (userId == null) {
            QNLogUtils.c(new Object[]{QN_TAG, "buildUser--userId==null"});
            buildStatus = CheckStatus.ERROR_USER_ID_EMPTY;
        } else if (birthday == null) {
            QNLogUtils.c(new Object[]{QN_TAG, "buildUser--birthDay==null"});
            buildStatus = CheckStatus.ERROR_USER_BIRTHDAY;
        } else if (DateHelper.getAge(birthday) < 0) {
            QNLogUtils.c(new Object[]{QN_TAG, "buildUser--设置birthDay异常;birthDay:"
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(birthday)});
            buildStatus = CheckStatus.ERROR_USER_BIRTHDAY;
        } else if (ScaleAlgorithm.match(userShape, userGoal) == -1) {
            QNLogUtils.c(new Object[]{QN_TAG, "buildUser--算法匹配失败:userShape:" + userShape.getCode()
                    + ";userGoal:" + userGoal.getCode()});
            buildStatus = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
        } else {
            qnUser = new QNUser();
            qnUser.initFields(userId, height, gender, birthday, 0, userShape, userGoal, 0.0, 0, 0, null);
            QNLogUtils.d(QN_TAG, "构建用户:" + qnUser);
            buildStatus = CheckStatus.OK;
        }
        // Only failures are written to initStatus here; success leaves the earlier status, which
        // is set to OK only after the service is enqueued.
        if (buildStatus != CheckStatus.OK) {
            QNBleApi.initStatus = buildStatus;
        }
        wspConfig.curUser = qnUser;

        // 连接称量
        QNBleDevice device = currentDevice;
        // Handed to checkBle; its completion does nothing.
        QNResultCallback connectCallback = new QNResultCallback() {
            @Override
            public void onComplete() {
            }
        };
        // The checks below return without enqueuing the service. The device-type and config-flag
        // checks do so without updating QNBleApi.initStatus.
        if (!QNBleApi.initialized) {
            QNBleApi.initStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--还未初始化就调用了此方法"});
            return;
        }
        // A non-empty MAC is required, since it keys every receiver map below and goes into
        // BleScale.
        if (device == null || TextUtils.isEmpty(device.getMac())) {
            QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--device==null"});
            QNBleApi.initStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            return;
        }
        // Only device type 140 passes; any other type logs the message of ERROR_DEVICE_TYPE and
        // returns.
        if (device.getDeviceType() != 140) {
            CheckStatus typeStatus = CheckStatus.ERROR_DEVICE_TYPE;
            QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--设备异常，该方法只支持wsp双模秤：" + typeStatus.getMsg()});
            return;
        }
        // With wspConfig.isVisitor set true above, this check cannot trip in this method.
        if (!wspConfig.isVisitor && wspConfig.isChange && wspConfig.isRegist) {
            QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice-isChange属性和isRegist属性，只允许其中一个为true"});
            return;
        }
        // Both receivers must exist before connecting, because they later get the device and the
        // user.
        if (bleApi.scaleDataReceiver == null) {
            QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--mDataEventReceiver==null"});
            QNBleApi.initStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
            return;
        }
        if (bleApi.userDataReceiver == null) {
            QNLogUtils.b(QN_TAG, "connectWspDevice--mScaleEventReceiver==null");
            QNBleApi.initStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
            return;
        }
        // When checkBle returns false, connectScale stops here without logging anything more.
        if (!bleApi.checkBle(connectCallback)) {
            return;
        }

        // 转换为秤端用户
        QNUser curUser = wspConfig.curUser;
        // Converts the QNUser into the BleUser the service receives. With no user, a blank one is
        // made with index and key -1 and with visitor mode and user sync off, and curUser is
        // rebuilt from it.
        BleUser bleUser;
        if (curUser == null) {
            bleUser = new BleUser();
            bleUser.visitorMode = false;
            bleUser.syncUserInfo = false;
            bleUser.userIndex = -1;
            bleUser.userKey = -1;
            bleUser.birthday = new Date();
            curUser = new QNUser();
            curUser.fromBleUser(bleUser);
            QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--未设置用户信息直接进行配网"});
        } else {
            bleUser = new BleUser();
            int genderValue;
            // Gender code for the scale: male is 1, female is 0.
            if (curUser.gender.equals("male")) {
                genderValue = 1;
            } else if (curUser.gender.equals("female")) {
                genderValue = 0;
            } else {
                genderValue = -1;
            }
            if (genderValue == -1) {
                QNLogUtils.b("QNUser", "设置的性别异常");
                bleUser = null;
            } else {
                // 身高限制在40~240，年龄限制在3~80
                int userHeight = curUser.height;
                // Height is clamped to 40 to 240; e.g. a recorded 250 is sent as 240, and the
                // default 100 passes unchanged.
                if (userHeight < 40) {
                    userHeight = 40;
                } else if (userHeight > 240) {
                    userHeight = 240;
                }
                Date userBirthday = curUser.birthDay;
                int age = DateHelper.getAge(userBirthday);
                // Age is clamped to 3 to 80 by replacing the birthday: a 1-year-old gets
                // dateOfAge(3), a 90-year-old gets dateOfAge(80), and ages in range keep the real
                // birthday.
                if (age < 3) {
                    userBirthday = DateHelper.dateOfAge(3);
                    age = 3;
                }
                bleUser.birthday = age > 80 ? DateHelper.dateOfAge(80) : userBirthday;
                bleUser.gender = genderValue;
                bleUser.height = userHeight;
                bleUser.userId = curUser.userId;
                bleUser.clothesWeight = curUser.clothesWeight;
                bleUser.userIndex = curUser.index;
                bleUser.userKey = curUser.secret;
                // Each display flag of the QNIndicateConfig maps to one displayBit in order, from
                // showUserName to weightExtend; with no config the scale user gets null.
                QNIndicateConfig qnIndicateConfig = curUser.indicateConfig;
                IndicateConfig indicateConfig;
                if (qnIndicateConfig != null) {
                    indicateConfig = new IndicateConfig();
                    indicateConfig.displayBit0 = qnIndicateConfig.showUserName;
                    indicateConfig.displayBit1 = qnIndicateConfig.showBmi;
                    indicateConfig.displayBit2 = qnIndicateConfig.showBone;
                    indicateConfig.displayBit3 = qnIndicateConfig.showFat;
                    indicateConfig.displayBit4 = qnIndicateConfig.showMuscle;
                    indicateConfig.displayBit5 = qnIndicateConfig.showWater;
                    indicateConfig.displayBit6 = qnIndicateConfig.showHeartRate;
                    indicateConfig.displayBit7 = qnIndicateConfig.showWeather;
                    indicateConfig.displayBit8 = qnIndicateConfig.weightExtend;
                } else {
                    indicateConfig = null;
                }
                bleUser.indicateConfig = indicateConfig;
                // Athlete type is 1 only for users older than 17 whose shape is strong with the
                // power-often-exercise goal, or whose own athleteType is 1; everyone else gets 0.
                // The age here uses the unclamped birthday.
                if (DateHelper.getAge(curUser.birthDay) > 17) {
                    UserShape shape = curUser.shape;
                    UserGoal goal = curUser.goal;
                    if ((shape == UserShape.SHAPE_STRONG && goal == UserGoal.POWER_OFTEN_EXERCISE) || curUser.athleteType == 1) {
                        bleUser.athleteType = 1;
                    } else {
                        bleUser.athleteType = 0;
                    }
                } else {
                    bleUser.athleteType = 0;
                }
            }
        }

        // For a bow-capable scale, the coordinates are converted to the scale format only when
        // both are set and valid; a bad format records ERROR_ILLEGAL_ARGUMENT but the connect goes
        // on, and a missing pair only logs.
        if (device.isSupportBow()) {
            String latitude = wspConfig.latitude;
            String longitude = wspConfig.longitude;
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                if (WspUtils.isCoordinate(latitude) && WspUtils.isCoordinate(longitude)) {
                    wspConfig.latitude = ScaleCoordinate.toScaleFormat(latitude);
                    wspConfig.longitude = ScaleCoordinate.toScaleFormat(longitude);
                } else {
                    QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--bow秤QNWspConfig设置的经纬度格式不匹配"});
                    QNBleApi.initStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                }
            } else {
                QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--bow秤QNWspConfig没有同时设置经纬度"});
            }
        }

        // The chosen device and user are stored on bleApi and registered under the MAC in each
        // receiver's device map, with the user attached to both data receivers.
        bleApi.device = device;
        bleApi.user = curUser;
        BleConnectionReceiver deviceHolder = bleApi.connectionReceiver;
        if (deviceHolder != null) {
            deviceHolder.devices.put(device.getMac(), device);
        }
        com.qn.device.out.ScaleDataReceiver dataReceiver = bleApi.scaleDataReceiver;
        if (dataReceiver != null) {
            dataReceiver.devices.put(device.getMac(), device);
            bleApi.scaleDataReceiver.user = curUser;
        }
        com.qn.device.out.ScaleEventReceiver scaleReceiver = bleApi.userDataReceiver;
        if (scaleReceiver != null) {
            scaleReceiver.devicesByMac.put(device.getMac(), device);
            bleApi.userDataReceiver.user = curUser;
        }

        // Maps the unit setting to a single-bit flag: 0 to 1, 1 to 2, 2 to 4, 3 to 8; any other
        // value is sent unchanged, and no config counts as 0, giving 1.
        QNConfig qnConfig = ConfigHolder.getInstance().config;
        int configFlag;
        if (qnConfig == null) {
            configFlag = 0;
        } else {
            configFlag = qnConfig.unit;
        }
        if (configFlag == 0) {
            configFlag = 1;
        } else if (configFlag == 1) {
            configFlag = 2;
        } else if (configFlag == 2) {
            configFlag = 4;
        } else if (configFlag == 3) {
            configFlag = 8;
        }
        BleScaleConfig scaleConfig = new BleScaleConfig();
        scaleConfig.unit = configFlag;
        // Replaces the manager's scale config on every connect.
        ScaleConfigManager.getInstance().config = scaleConfig;

        BleScale bleScale = new BleScale();
        int algorithm = ScaleAlgorithm.match(curUser.shape, curUser.goal);
        // -1 means no algorithm matches the shape and goal pair. Codes 0 and 10 are replaced by
        // the value from device.getTypeCode().
        if (algorithm == -1) {
            QNBleApi.initStatus = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
            QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--匹配算法失败:" + QNBleApi.initStatus.getMsg()});
            return;
        }
        if (algorithm == 0 || algorithm == 10) {
            algorithm = device.getTypeCode();
        }
        // BleScale carries the device side to the service: algorithm, MAC, mode id, bow support
        // with coordinates, SN reading, delayed screen-off and eight-electrode support.
        bleScale.algorithm = algorithm;
        bleScale.mac = device.getMac();
        bleScale.modeId = device.getModeId();
        bleScale.dualMode = true;
        bleScale.supportBow = device.isSupportBow();
        bleScale.latitude = wspConfig.latitude;
        bleScale.longitude = wspConfig.longitude;
        bleScale.readSN = wspConfig.isReadSN;
        bleScale.delayScreenOff = wspConfig.isDelayScreenOff;
        bleScale.eightElectrodes = device.isSupportEightElectrodes();
        QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--秤类型:" + device.getDeviceType()});
        bleScale.type = 131;

        // 转换为wsp算法
        int wspAlgorithm;
        // The base is 10 when bleUser.athleteType is 1, else 0. Codes 1–6 add an offset (1→+6, 2→+3, 3→+1,
        // 4→+2, 5→+4, 6→+5). Any other code is used unchanged and drops the base. For example,
        // algorithm 3 with p=1 gives 11, and algorithm 7 gives 7.
        if (bleUser.athleteType == 0) {
            wspAlgorithm = 0;
        } else {
            wspAlgorithm = 10;
        }
        switch (algorithm) {
            case 1:
                wspAlgorithm += 6;
                break;
            case 2:
                wspAlgorithm += 3;
                break;
            case 3:
                wspAlgorithm++;
                break;
            case 4:
                wspAlgorithm += 2;
                break;
            case 5:
                wspAlgorithm += 4;
                break;
            case 6:
                wspAlgorithm += 5;
                break;
            default:
                wspAlgorithm = algorithm;
                break;
        }
        bleUser.algorithm = wspAlgorithm;
        QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--使用算法:" + algorithm
                + ", 转化后的wsp算法：" + bleUser.algorithm});

        // Indexes in wspConfig.deleteUsers go to WspUserDeleteConfig as VisitUsers. An empty list leaves the
        // earlier setting in place.
        if (!wspConfig.deleteUsers.isEmpty()) {
            ArrayList<VisitUser> deleteUsers = new ArrayList<>();
            for (Integer index : (ArrayList<Integer>) wspConfig.deleteUsers) {
                VisitUser visitUser = new VisitUser();
                visitUser.userIndex = index;
                deleteUsers.add(visitUser);
            }
            WspUserDeleteConfig.INSTANCE.deleteUsers = deleteUsers;
        }

        // With a config user, visitor mode turns on both visitorMode and syncUserInfo. Registering
        // resets the index to -1 and needs a secret from 1 to 9999. Otherwise an index from 1 to 8
        // is required, and isChange turns on user sync. A failed range check returns without
        // enqueuing.
        QNUser configUser = wspConfig.curUser;
        if (configUser != null) {
            if (wspConfig.isVisitor) {
                bleUser.visitorMode = true;
                bleUser.syncUserInfo = true;
            } else if (wspConfig.isRegist) {
                bleUser.userIndex = -1;
                int secret = configUser.secret;
                if (secret < 1 || secret > 9999) {
                    QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--传入的用户secret错误：" + wspConfig.curUser.secret});
                    return;
                }
            } else if (!bleUser.visitorMode) {
                int userIndex = configUser.index;
                if (userIndex < 1 || userIndex > 8) {
                    QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice--QNWspConfig中传入的用户index错误：" + wspConfig.curUser.index});
                    return;
                }
                if (wspConfig.isChange) {
                    bleUser.syncUserInfo = true;
                }
            }
        }

        // 配网信息
        QNWiFiConfig wifiConfig = wspConfig.wifiConfig;
        // Wi-Fi setup is sent only when a Wi-Fi config exists, and it then needs a non-empty SSID,
        // data URL and OTA URL plus a 16-character encryption key; any missing piece returns
        // without enqueuing the service.
        if (wifiConfig != null) {
            if (TextUtils.isEmpty(wifiConfig.ssid)) {
                QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice-wifi 配置名称为null"});
                return;
            }
            if (TextUtils.isEmpty(wspConfig.dataUrl)) {
                QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice-dataUrl 为空"});
                return;
            }
            if (TextUtils.isEmpty(wspConfig.otaUrl)) {
                QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice-otaUrl 为空"});
                return;
            }
            if (TextUtils.isEmpty(wspConfig.encryption)) {
                QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice-encryption 为空"});
                return;
            }
            if (wspConfig.encryption.length() != 16) {
                QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice-encryption密钥长度错误，长度应该为16"});
                return;
            }
            // The Wi-Fi info is kept on bleApi.wifiInfo as well and then shared with BleScale.
            WSPWiFIInfo wifiInfo = new WSPWiFIInfo();
            bleApi.wifiInfo = wifiInfo;
            wifiInfo.encryptKey = wspConfig.encryption;
            wifiInfo.fotaUrl = wspConfig.otaUrl;
            wifiInfo.serverUrl = wspConfig.dataUrl;
            QNWiFiConfig currentWifiConfig = wspConfig.wifiConfig;
            wifiInfo.password = currentWifiConfig.password;
            wifiInfo.ssid = currentWifiConfig.ssid;
            QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice-设置的WiFi信息为：" + bleApi.wifiInfo});
            bleScale.wifiInfo = bleApi.wifiInfo;
        } else {
            bleScale.wifiInfo = null;
            QNLogUtils.c(new Object[]{QN_TAG, "connectWspDevice-配网信息为空"});
        }

        // 启动蓝牙连接服务
        Context context = bleApi.appContext;
        // The service gets the scale and the user as extras under these two keys, and 10003 is the
        // job id passed to enqueueWork.
        Intent intent = new Intent("ACTION_WSP_SCALE_BLE_START_CONNECT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER", bleUser);
        JobIntentService.enqueueWork(context, ScaleWspBleService.class, 10003, intent);
        // initStatus becomes OK only here, after the service is queued, so a later failed check
        // overwrites it.
        QNBleApi.initStatus = CheckStatus.OK;
        QNLogUtils.d(QN_TAG, "connectWspDevice--蓝牙连接服务开启成功,开始连接");
    }

    public RotateAnimation rotateAnimation;

    /**
     * A request to show the feet is turned into hiding them while a scale is connecting; hiding
     * also clears their running animations, and GONE keeps them from taking space.
     */
    public final void setFootVisible(boolean visibility) {
        visibility = visibility && !scaleConnecting;
        if (!visibility) {
            footLeft.clearAnimation();
            footRight.clearAnimation();
        }
        footLeft.setVisibility(visibility ? View.VISIBLE : View.GONE);
        footRight.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The parameter shadows the searching field and only picks which group is shown; the texts,
     * icons, divider and operate button follow bluetoothEnabled, and the button shows only when
     * Bluetooth is off.
     */
    public final void updateSearchView(boolean searching) {
        measureGroup.setVisibility(searching ? View.GONE : View.VISIBLE);
        searchGroup.setVisibility(searching ? View.VISIBLE : View.GONE);
        if (bluetoothEnabled) {
            searchTitle.setText(getResString(R.string.title_smart_scale_searching));
            searchContent.setText(getResString(R.string.tip_smart_scale_searching));
            bluetoothIcon.setImageResource(R.drawable.app_ic_bluetooth_on);
            searchFootIcon.setImageResource(R.drawable.app_ic_smart_scale_foot);
            searchTip.setText(getResString(R.string.tip2_smart_scale_searching));
            searchLine.setVisibility(View.VISIBLE);
            operateButton.setVisibility(View.GONE);
        } else {
            searchTitle.setText(getResString(R.string.title_smart_scale_searching_no_bluetooth));
            searchContent.setText(getResString(R.string.tip_smart_scale_searching_no_bluetooth));
            bluetoothIcon.setImageResource(R.drawable.app_ic_bluetooth_off);
            searchFootIcon.setImageResource(R.drawable.app_ic_smart_scale_bluetooth);
            searchTip.setText(getResString(R.string.tip2_smart_scale_searching_no_bluetooth));
            searchLine.setVisibility(View.GONE);
            operateButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Animates the feet, marks a scan in progress, animates the title dots and starts discovery;
     * results arrive through the discovery listener set in reloadData.
     */
    public final void startSearch() {
        // 脚印动画
        setFootVisible(true);
        // Both feet slide up by 80 dp, converted to pixels, over 800 ms and stay at the end
        // position; each foot gets its own animation object.
        int distance = UiUtil.dp2px(this, 80);
        Animation translateAnimation1 = new TranslateAnimation(0, 0, 0, -distance);
        translateAnimation1.setDuration(800);//设置动画持续时间
        translateAnimation1.setFillEnabled(true);//使其可以填充效果从而不回到原地
        translateAnimation1.setFillAfter(true);//不回到起始位置

        footLeft.startAnimation(translateAnimation1);

        Animation translateAnimation2 = new TranslateAnimation(0, 0, 0, -distance);
        translateAnimation2.setDuration(800);//设置动画持续时间
        translateAnimation2.setFillEnabled(true);//使其可以填充效果从而不回到原地
        translateAnimation2.setFillAfter(true);//不回到起始位置
        // The right foot starts 900 ms later, after the left one has finished, and is skipped if a
        // connect began in the meantime.
        new Handler().postDelayed(() -> {
            if (!scaleConnecting) {
                footRight.startAnimation(translateAnimation2);
            }
        }, 900);

        searching = true;
        scaleConnecting = false;

        // 动态文字扫描
        if (searchAnimator == null) {
            // The animated value runs 0 to 4 each second and repeats; each value appends that many
            // dots to the searching title, e.g. 3 gives the title plus three dots.
            searchAnimator = ValueAnimator.ofInt(0, 4).setDuration(1000);
            searchAnimator.setRepeatCount(ValueAnimator.INFINITE);
            searchAnimator.addUpdateListener(valueAnimator -> {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                String prefix = getResources().getString(R.string.title_smart_scale_searching);
                for (int i = 0; i < animatedValue; i++) {
                    prefix += ".";
                }
                searchTitle.setText(prefix);
            });
        }
        searchAnimator.start();

        bleApi.startBleDeviceDiscovery(new QNResultCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    public final String getResString(int id) {
        return getResources().getString(id);
    }

    @Override
    public final void onDestroy() {
        // Stops discovery and sets each of the three listeners from reloadData to null, then
        // cancels the title animator if it was ever built.
        super.onDestroy();
        bleApi.stopBleDeviceDiscovery(new QNResultCallback() {
            @Override
            public void onComplete() {

            }
        });
        bleApi.setBleDeviceDiscoveryListener(null);
        bleApi.setBleConnectionChangeListener(null);
        bleApi.setDataListener(null);
        if (searchAnimator != null) {
            searchAnimator.cancel();
        }
        // Unregistered only when set, then nulled so it is not unregistered twice.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets measureFinished first, which stops the connection callbacks from reconnecting or
     * opening the result again until it is cleared. It then opens the native result page with the
     * last weight. key_date is an empty string when measureTime is not set.
     */
    public static void navigateToResult(SmartScaleActivity context) {
        context.measureFinished = true;
        context.ringProgress.setFinishProgress(true);
        String bodyDate = "";
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd ");
        if (context.measureTime != null) {
            bodyDate = dateFormat.format(context.scaleData.measureTime);
        }
        ARouter.getInstance().build("/view/measureResult")
                .withDouble("key_weight", context.weight)
                .withString("key_date", bodyDate)
                .navigation();
    }
}
