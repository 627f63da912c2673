/*
 * Runs one-key network configuration of a kitchen device and then binds it to a room. reloadData
 * looks up the views and picks per-type assets from equType. It then wires the buttons and
 * LiveData observers, loads the room list and checks location permission and GPS before prefilling
 * the Wi-Fi name. A scan result starts AddDeviceUtil and a 120-second countdown. The
 * ConfigListener either binds the reported device or shows the failure page, and the countdown's
 * last tick also shows that page. From the success page, chooseDeviceLocation picks a room for
 * bindDevice.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodBindDeviceRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel.RangeHoodViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.uber.autodispose.AutoDispose;
import com.garrevan.util.AddDeviceUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Configuration flow for one device: a first page for the Wi-Fi name and password, a QR scan, a
 * two-minute configuration attempt, then a success or a failure page. currentStep holds 1 for the
 * first page, 2 while connecting, 3 for failure and 4 for success, and handleBackStep reads it.
 */
@Route(path = "/view/rangeHoodCookieOneKeyConfigure")
public class SmartKitchenZijingOneKeyConfigureActivity extends AppBaseActivity {

    /**
     * These are the four page containers; every step change sets which of them are visible, so
     * reloadData must have looked them up first.
     */
    public LinearLayout firstStepView;
    public ConstraintLayout connectView;
    public ConstraintLayout connectFailureView;
    public ConstraintLayout connectSuccessView;

    public static final int ZERO_CODE = 0;
    public IconFontTextView backIcon;
    public EditText accountInput;
    public EditText passwordInput;
    public int currentStep;
    public SuperButton nextStepButton;
    public ImageView connectGifView;
    public SuperButton successCompleteButton;
    public ImageView successDeviceImage;
    public TextView addDeviceTipsView;
    public TextView connectMiddleTips;
    public TextView countDownView;
    public SuperButton returnFirstPageButton;

    public ImageView introduceImage;

    /**
     * Chooses the introduction image and the tag and key strings in reloadData. The configuration
     * listener later overwrites it with the reported model, and chooseDeviceLocation posts it with
     * the delete event.
     */
    @Autowired(name = "key_device_equ_type")
    public String equType;
    @Autowired(name = "key_device_name")
    public String deviceName;
    @Autowired(name = "key_device_img_source")
    public int deviceImgSource;
    //房间code
    @Autowired(name = "key_device_roomcode")
    public String roomCode;
    public int deviceMode = 1;
    public SmartKitchenViewModel smartKitchenViewModel;
    /**
     * Read from SharedPreferences with "0" as the default. It is parsed with Long.parseLong for
     * the room list and the bind form, but passed as text to addDeviceToRoom.
     */
    public String homeId;//用户的家庭id
    /**
     * Created on the first scan result and reused on every retry, so the listener and mode are
     * fixed by that first scan. Its finished flag is raised on leaving the connect page or on
     * destroy.
     */
    public AddDeviceUtil addDeviceUtil;
    public RangeHoodViewModel rangeHoodViewModel;
    /**
     * One form is filled in two places: longitude and latitude by the location observer, and
     * everything else when configuration succeeds, just before it is sent.
     */
    public RangeHoodBindDeviceRequestForm bindRequestForm = new RangeHoodBindDeviceRequestForm();
    public String qrCodeResult;//二维码扫描结果
    public String deviceId;
    public ArrayList deviceList = new ArrayList();
    /**
     * Room entries for the location picker, rebuilt on each room list emission. An empty list
     * makes chooseDeviceLocation post the delete event instead of binding.
     */
    public ArrayList<LinkageDataBean> linkageDataList = new ArrayList<>();
    /**
     * Built on first use in chooseDeviceLocation and reused afterwards rather than rebuilt.
     */
    public LinkageWheelPickerDialog locationPickerDialog;
    public String deviceTag;
    public String bindingTag;
    public String enterTimeKey, doneTimeKey, typeKey, bindingKey;//公共变量，根据机型自己定死
    public long startTime;
    public boolean bindingFinished = false;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_rangle_hood_one_key_configure;
    }

    /**
     * Step 1 is set here, so the back key finishes the activity until a scan result moves it to
     * step 2.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        new AndroidBug5497Workaround(this);
        StatusBarCompat.setTransparentStatusBar(this, false);
        currentStep = 1;
        startTime = TimeUtil.getCurrentTime();
    }

    /**
     * Binds the views, branches on equType, wires clicks and observers, and requests the rooms for
     * homeId. It then checks location permission and GPS. Only when both are on does it prefill
     * the Wi-Fi name and start locating, so the bind form gets longitude and latitude only on that
     * path.
     */
    @Override
    public final void reloadData() {
        firstStepView = findViewById(R.id.ll_first_step_view);
        connectView = findViewById(R.id.cl_connect_view);
        connectFailureView = findViewById(R.id.cl_connect_zi_jing_device_failure);
        connectSuccessView = findViewById(R.id.cl_connect_zi_jing_device_success);
        backIcon = findViewById(R.id.tv_left_back_icon);
        accountInput = findViewById(R.id.et_app_configure_account);
        passwordInput = findViewById(R.id.et_app_configure_password);
        nextStepButton = findViewById(R.id.btn_next_step);
        connectGifView = findViewById(R.id.iv_configure_connect_gif);
        successCompleteButton = findViewById(R.id.btn_success_complete);
        successDeviceImage = findViewById(R.id.iv_configure_connect_success_device_img);
        addDeviceTipsView = findViewById(R.id.tv_have_add_device_tips);
        connectMiddleTips = findViewById(R.id.tv_device_connect_middle_tips);
        countDownView = findViewById(R.id.tv_connect_count_down);
        returnFirstPageButton = findViewById(R.id.btn_return_first_page);
        introduceImage = findViewById(R.id.iv_app_device_use_introduce_img);
        // Each branch below changes this params object in place; the ratio string is width:height,
        // for example 1043:756.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) introduceImage.getLayoutParams();
        // Only "74" and "75" have their own assets and keys. Any other type, say "12", takes the
        // default branch even though it is written between them. A null equType makes a String
        // switch throw, so injection must have set it.
        switch (equType) {
            case "74":
                layoutParams.dimensionRatio = "1026:650";
                introduceImage.setImageResource(R.drawable.app_one_key_configure_you_yan_ji_introduce_img);
                bindingTag = "BindingYYJ";
                enterTimeKey = "yyjentertime";
                doneTimeKey = "yyjdonetime";
                typeKey = "yyjtype";
                bindingKey = "yyjbinding";
                break;
            default:
                layoutParams.dimensionRatio = "1026:650";
                introduceImage.setImageResource(R.drawable.app_one_key_configure_ran_qi_ju_introduce_img);
                bindingTag = "BindingRQJ";
                enterTimeKey = "rqjentertime";
                doneTimeKey = "rqjdonetime";
                typeKey = "rqjtype";
                bindingKey = "rqjbinding";
                break;
            case "75":
                layoutParams.dimensionRatio = "1043:756";
                introduceImage.setImageResource(R.drawable.app_one_key_configure_re_shui_qi_introduce_img);
                bindingTag = "BindingRSQ";
                enterTimeKey = "rsqentertime";
                doneTimeKey = "rsqdonetime";
                typeKey = "rsqtype";
                bindingKey = "rsqbinding";
                break;
        }
        // The camera permission is asked on every click; its listener opens the scanner only when
        // the permission is granted.
        nextStepButton.setOnClickListener(view -> PermissionUtil.requestPermissions(this,
                new SmartKitchenZijingOneKeyConfigureActivity$4(this), "android.permission.CAMERA"));
        backIcon.setOnClickListener(view -> handleBackStep());
        successCompleteButton.setOnClickListener(view -> chooseDeviceLocation());
        returnFirstPageButton.setOnClickListener(view -> handleBackStep());
        smartKitchenViewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        rangeHoodViewModel = new ViewModelProvider(this).get(RangeHoodViewModel.class);

        //观察绑定设备结果
        rangeHoodViewModel.bindDeviceLiveData.observe(this, responseData -> {
            hideCommonLoading();
            currentStep = 4;
            connectSuccessView.setVisibility(View.VISIBLE);
            connectView.setVisibility(View.GONE);
        });
        //观察定位获取结果
        rangeHoodViewModel.locationLiveData.observe(this, location -> {
            // Builds and splits a lon/lat string. For example, longitude 116.4 and latitude 39.9
            // give "116.4/39.9", then "116.4" and "39.9", which are stored as text in the form.
            String longitudeLatitude = location.getLongitude() + "/" + location.getLatitude();
            if (longitudeLatitude.contains("/")) {
                String[] strings = longitudeLatitude.split("/");
                if (strings.length == 2) {
                    bindRequestForm.setLon(strings[0]);
                    bindRequestForm.setLat(strings[1]);
                }
            }
        });
        // Fed by the countdown's last tick. It shows the failure page as step 3 but, unlike
        // showConnectFailure, leaves the success view as it is.
        rangeHoodViewModel.delayLiveData.observe(this, tryAndInput -> {
            currentStep = 3;
            connectFailureView.setVisibility(View.VISIBLE);
            firstStepView.setVisibility(View.GONE);
            connectView.setVisibility(View.GONE);
        });
        smartKitchenViewModel.updateEquipmentResult.observe(this, responseData -> hideCommonLoading());
        //观察获取房间列表结果
        smartKitchenViewModel.roomList.observe(this, rooms -> {
            hideCommonLoading();
            linkageDataList.clear();
            if (rooms != null && rooms.getRoomList() != null) {
                // Each room is one wheel entry: its position, its name, and its code to bind to.
                for (int i = 0; i < rooms.getRoomList().size(); i++) {
                    linkageDataList.add(new LinkageDataBean(i, rooms.getRoomList().get(i).getRoomName(),
                            rooms.getRoomList().get(i).getRoomCode()));
                }
            }
        });
        smartKitchenViewModel.roomAddResult.observe(this, responseData -> {
            hideCommonLoading();
            LiveEventBus.get("event_key_add_device_success").post("");
            finish();
        });
        //获取家庭id
        homeId = SharedPreferencesHelper.getInstance(this).getStringWithDefault("kitchen_home_id_key", "0");
        showCommonLoading();
        // Only the failure callback is given here; the rooms arrive through the roomList observer
        // above.
        smartKitchenViewModel.getRoomList(Long.parseLong(homeId), (e, code, msg) -> {
            hideCommonLoading();
            showToast(msg);
        });
        // Three cases, in order: without location permission it asks for it; with permission but
        // GPS off it sends the user to settings. Only with both on is the Wi-Fi name prefilled and
        // locating started.
        if (!PermissionUtil.checkPermissions(this,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = "\u5b9a\u4f4d\u6743\u9650\u672a\u5f00\u542f";
            builder.type = 1;
            builder.content = "\u8bf7\u5141\u8bb8\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\uff0c\u5426\u5219\u65e0\u6cd5\u7ed1\u5b9a\u8bbe\u5907";
            builder.confirmMsg = "\u7acb\u5373\u5f00\u542f";
            builder.cancelMsg = getString(R.string.dialog_cancel);
            // The activity is passed twice: once as the owner and once as the activity the
            // permission request runs against.
            builder.setListener(new SmartKitchenZijingOneKeyConfigureActivity$2(this, this));
            builder.show(getSupportFragmentManager());
        } else if (!rangeHoodViewModel.isGpsEnabled(this)) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = "GPS\u672a\u5f00\u542f";
            builder.type = 1;
            builder.content = "\u8bf7\u8fdb\u5165\u7cfb\u7edf\u3010\u8bbe\u7f6e\u3011>\u3010\u5e94\u7528\u6743\u9650\u7ba1\u7406\u3011>\u3010\u5b9a\u4f4d\u3011\u4e2d\u6253\u5f00\u5f00\u5173\uff0c\u5e76\u5141\u8bb8\u793a\u4f8b\u5e94\u7528\u4f7f\u7528\u5b9a\u4f4d\u670d\u52a1\uff0c\u5426\u5219\u65e0\u6cd5\u7ed1\u5b9a\u8bbe\u5907";
            builder.confirmMsg = "\u7acb\u5373\u5f00\u542f";
            builder.cancelMsg = getString(R.string.dialog_cancel);
            builder.setListener(new SmartKitchenZijingOneKeyConfigureActivity$3(this, this));
            builder.show(getSupportFragmentManager());
        } else {
            //已经开启Wi-Fi和GPS定位并授权
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A name wrapped in quotes comes back as just the name, for example Home. Empty or
            // "<unknown ssid>" leaves the field blank, and any quotes or angle brackets are
            // stripped.
            accountInput.setText(TextUtils.isEmpty(wifiInfo.getSSID()) || "<unknown ssid>".equals(wifiInfo.getSSID()) ? "" : wifiInfo.getSSID().replace("\"", "").replace("<", "").replace(">", ""));
            // Results arrive through the locationLiveData observer, which fills the form's
            // longitude and latitude.
            rangeHoodViewModel.locate(this);
        }
    }

    /**
     * 发起设备绑定
     */
    public final void bindDevice(String roomCode) {
        showCommonLoading();
        smartKitchenViewModel.addDeviceToRoom(homeId, roomCode, deviceId, (e, code, msg) -> {
            hideCommonLoading();
            showToast(msg);
        });
    }

    /**
     * Back behaviour depends on currentStep. Step 1 and any other value finish the activity; steps
     * 2 and 3 return to the first page; step 4 posts the add-device event, then finishes.
     */
    public final void handleBackStep() {
        switch (currentStep) {
            case 1:
                finish();
                break;
            case 2:
                currentStep = 1;
                firstStepView.setVisibility(View.VISIBLE);
                connectView.setVisibility(View.GONE);
                // Only set once configuration has started, and its flag is raised on leaving the
                // connect view. The countdown stops too, so it shows no failure page later.
                if (addDeviceUtil != null) {
                    addDeviceUtil.finished = true;
                }
                if (rangeHoodViewModel.disposable != null) {
                    rangeHoodViewModel.disposable.dispose();
                }
                break;
            case 3:
                currentStep = 1;
                firstStepView.setVisibility(View.VISIBLE);
                connectFailureView.setVisibility(View.GONE);
                break;
            // Leaving the success page tells listeners a device was added, even when no room was
            // chosen.
            case 4:
                LiveEventBus.get("event_key_add_device_success").post("");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 显示配网失败，可选择重试或手动录入
     */
    public final void showConnectFailure() {
        currentStep = 3;
        connectFailureView.setVisibility(View.VISIBLE);
        firstStepView.setVisibility(View.GONE);
        connectView.setVisibility(View.GONE);
        connectSuccessView.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Disposable countDownDisposable = rangeHoodViewModel.disposable;
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        if (addDeviceUtil != null) {
            addDeviceUtil.finished = true;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBackStep();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择设备位置
     */
    public final void chooseDeviceLocation() {
        if (linkageDataList == null || linkageDataList.size() == 0) {
            LiveEventBus.get("event_key_delete_zi_jing_device").post(equType);
        } else {
            if (roomCode == null || roomCode.isEmpty()) {
                if (locationPickerDialog == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    PickerConfig config = builder.config;
                    config.cyclic = false;
                    config.title = "\u8bbe\u7f6e\u8bbe\u5907\u4f4d\u7f6e";
                    config.confirmText = "\u5b8c\u6210";
                    config.cancelText = "\u53d6\u6d88";
                    builder.addDataList(linkageDataList);
                    // The wheel starts in the middle: both 5 rooms and 4 rooms start at index 2.
                    builder.config.defaultIndexes = new int[]{linkageDataList.size() / 2};
                    // Each selection binds at once with the chosen entry's getValue2, which
                    // bindDevice takes as the room code.
                    builder.config.onSelectChangedListener = ids -> bindDevice(linkageDataList.get(ids[0]).getValue2());
                    locationPickerDialog = builder.build();
                    locationPickerDialog.show(getSupportFragmentManager(), "");
                } else {
                    locationPickerDialog.show(getSupportFragmentManager(), "");
                }
            } else {
                bindDevice(roomCode);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (data == null) {
                return;
            }
            //处理扫描结果（在界面上显示）
            this.qrCodeResult = data.getStringExtra("key_zi_jing_scan_qrcode_result");
            if (qrCodeResult != null) {
                currentStep = 2;
                connectView.setVisibility(View.VISIBLE);
                firstStepView.setVisibility(View.GONE);
                connectFailureView.setVisibility(View.GONE);
                connectSuccessView.setVisibility(View.GONE);
                String contentText = "\u3010" + deviceName + "\u3011\u6b63\u5728\u8fde\u63a5\u4e2d\u00b7\u00b7\u00b7";
                connectMiddleTips.setText(contentText);
                //开始配网
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.errorResId = R.drawable.app_zi_jing_device_connect;
                builder.targetView = connectGifView;
                com.tencent.liteav.beauty.g_2.g(builder);
                if (addDeviceUtil == null) {
                    addDeviceUtil = new AddDeviceUtil(this, deviceMode, new SmartKitchenZijingOneKeyConfigureActivity$1(this));
                }
                // The Wi-Fi name and password are read from the fields at this moment, as strings,
                // so later edits do not reach this attempt.
                addDeviceUtil.startConfig(accountInput.getText().toString(), passwordInput.getText().toString());
                // The label is set once to two minutes here; the interval below only watches for
                // its last tick.
                countDownView.setText("\u5012\u8ba1\u65f6\uff1a2:00");
                //两分钟倒计时
                RangeHoodViewModel model = rangeHoodViewModel;
                // Emits 0 through 119, one value per second after a one-second delay, so the last
                // tick comes about 120 seconds after the scan. The configuration listener and
                // handleBackStep dispose it, so an attempt that has ended shows no failure page.
                model.disposable = Flowable.intervalRange(0L, 120, 1L, 1L, TimeUnit.SECONDS)
                        .compose(RxSchedulersUtils.applySchedulers())
                        .doOnNext(aLong -> {
                            // 119 is the 120th and last value; posting it makes the delayLiveData
                            // observer show the failure page.
                            if (aLong == 119) {
                                model.delayLiveData.postValue(aLong);
                            }
                        })
                        .as(AutoDispose.autoDisposable(model))
                        .subscribe();
            }
        }
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return ZERO_CODE;
    }
}
