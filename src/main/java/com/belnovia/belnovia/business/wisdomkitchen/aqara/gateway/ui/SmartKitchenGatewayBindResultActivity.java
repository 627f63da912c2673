/*
 * Shows the result of binding a gateway as one of three layouts (waiting, success or failure),
 * chosen by status through updateView. reloadData finds the views and picks M1S or M2 text and
 * images from deviceType. It wires click listeners and one LiveData observer per source, reads the
 * home id from shared preferences, requests the room list and starts fetching a bind key. Status
 * starts at WAIT, so the waiting layout is shown first. The hardware back key is consumed by this
 * activity.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GetDeviceBindStatusRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.viewmodel.GatewayViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * 网关绑定结果界面
 */
@Route(path = "/view/gatewayBindResult")
public class SmartKitchenGatewayBindResultActivity extends AppBaseActivity {

    public static final int DEFAULT_VALUE28 = 0;
    /**
     * 持续等待状态的根视图
     */
    public LinearLayoutShape waitRootLayout;
    /**
     * 添加成功状态的根视图
     */
    public LinearLayout successRootLayout;
    /**
     * 添加失败状态的根视图
     */
    public LinearLayout failureRootLayout;
    /**
     * 状态占位视图
     */
    public View failureEmptyBlock;
    /**
     * 成功图标视图
     */
    public ImageView successFlagImage;
    /**
     * 家庭id
     */
    public String kitchenHomeId;
    public GetDeviceBindStatusRequestForm bindStatusRequest = new GetDeviceBindStatusRequestForm();
    /**
     * 设备图片
     */
    public ImageView successDeviceImage;
    /**
     * 重新扫码按钮
     */
    public SuperButton failureChangeButton;
    /**
     * 连接配网热点的wifi名字
     */
    @Autowired(name = "key_wifi_name")
    public String wifiName;

    /**
     * 连接配网热点的wifi密码
     */
    @Autowired(name = "key_wifi_pwd")
    public String wifiPassword;

    /**
     * 设备ssid
     */
    @Autowired(name = "key_device_ssid")
    public String deviceSsid;
    /**
     * 设备类型
     */
    @Autowired(name = "key_device_type")
    public int deviceType;
    /**
     * 网关id
     */
    public String gatewayId;
    /**
     * 房间记录列表
     */
    public ArrayList<LinkageDataBean> linkageDataList = new ArrayList<>();
    /**
     * 房间选择dialog
     */
    public LinkageWheelPickerDialog linkagePickerDialog;
    /**
     * 绑定流程状态
     */
    public BindResultStatus status = BindResultStatus.WAIT;
    /**
     * 设备id
     */
    public String deviceId;
    public ArrayList<com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean.RoomBean> deviceList = new ArrayList<>();
    public SmartKitchenViewModel smartKitchenViewModel;
    public GatewayViewModel gatewayViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_aqara_gateway_bind_result;
    }


    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AndroidBug5497Workaround(SmartKitchenGatewayBindResultActivity.this);
        StatusBarCompat
                .setTransparentStatusBar(SmartKitchenGatewayBindResultActivity.this, false);

    }

    @Override
    public View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    @Override
    public void reloadData() {
        IconFontTextView goBackText = (IconFontTextView) findViewById(
                R.id.tv_aqara_bind_gateway_result_left_back_icon);
        // Each click listener gets the activity and an index. Indexes 0 to 3 go to the back icon,
        // the share button, the failure back button and the change button.
        goBackText.setOnClickListener(new BindResultClickListener(this, 0));

        waitRootLayout = findViewById(R.id.ll_aqara_bind_gateway_result_wait_root);
        // deviceType 1 selects the M1S artwork and text here and further down. Any other value,
        // including 0 when the extra is missing, selects M2.
        ImageView deviceImage = findViewById(R.id.id_bind_gate_device_img);
        //设置网关类型图片
        deviceImage.setImageResource(
                deviceType == 1 ? R.drawable.app_aqara_gateway_one_bind_result_wait_big
                        : R.drawable.app_aqara_gateway_two_bind_result_wait_big);
        //动画
        ImageView waitImage = findViewById(R.id.iv_wifi_animation_gif);
        //加载本地图片
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.errorResId = R.drawable.app_aqara_gateway_one_bind_result_wait_animation;
        builder.targetView = waitImage;
        ImageLoaderOptions options = new ImageLoaderOptions(builder);
        options.load();

        successRootLayout = findViewById(R.id.ll_aqara_bind_gateway_result_success_root);
        SuperButton shareButton = findViewById(R.id.btn_aqara_gateway_bind_success);
        shareButton.setOnClickListener(new BindResultClickListener(this, 1));
        TextView successDeviceNameText = findViewById(R.id.tv_gateway_result_success_device_name);
        successDeviceNameText
                .setText(deviceType == 1 ? "M1S网关添加完成" : "M2网关添加完成");

        // Kept as a field because the pre-draw callback below reads its height after layout.
        successDeviceImage = findViewById(R.id.iv_gateway_result_success_device_img);
        successDeviceImage.setImageResource(
                deviceType == 1 ? R.drawable.app_aqara_gateway_one_bind_big
                        : R.drawable.app_aqara_gateway_two_bind_big);

        successFlagImage = findViewById(R.id.iv_gateway_result_success_flag);
        // Views have no height until layout has run, so the flag offset is computed in a pre-draw
        // callback rather than directly here.
        successFlagImage.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first makes the callback run only once. Otherwise
                        // every frame would reapply the margins.
                        successFlagImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) successFlagImage
                                .getLayoutParams();
                        // Type 2 raises the flag by 170/457 of the device image height and sets a
                        // 70dp right margin. Other types use 155/457 and leave the right margin
                        // alone. Multiplying before dividing keeps integer precision. Example: a
                        // 914 px image gives 914*170/457 = 340, so topMargin is -340; for type 1
                        // it gives 310.
                        if (deviceType == 2) {
                            //按设备图片高度修改图标位移距离
                            int imageHeight = (successDeviceImage.getHeight() * 170) / 457;
                            layoutParams.topMargin = -imageHeight;
                            layoutParams.rightMargin = UiUtil
                                    .dp2px(SmartKitchenGatewayBindResultActivity.this,
                                            70.0F);
                            successDeviceImage.getHeight();
                        } else {//网关一
                            //按设备图片高度修改图标位移距离
                            int imageHeight = (successDeviceImage.getHeight() * 155) / 457;
                            layoutParams.topMargin = -imageHeight;
                        }
                        // Setting the params again requests a layout so the new margins apply.
                        // Returning true lets the current draw go ahead.
                        successFlagImage.setLayoutParams(layoutParams);
                        return true;
                    }
                });

        failureRootLayout = findViewById(R.id.ll_aqara_bind_gateway_result_failure_root);
        SuperButton backButton = findViewById(R.id.btn_aqara_gateway_bind_result_failure);
        backButton.setOnClickListener(
                new BindResultClickListener(this, 2));

        failureEmptyBlock = findViewById(R.id.btn_aqara_gateway_bind_result_failure_empty_block);
        failureChangeButton = findViewById(R.id.btn_gateway_one_bind_scan_failure_change);
        failureChangeButton
                .setOnClickListener(new BindResultClickListener(this, 3));

        TextView failureDeviceNameText = findViewById(R.id.tv_gateway_result_failure_device_name);
        failureDeviceNameText.setText(deviceType == 1 ? "添加M1S网关失败" : "添加M2网关失败");
        TextView failureDeviceReasonText = findViewById(R.id.tv_gateway_result_failure_reason);
        ImageView failureDeviceImage = findViewById(R.id.iv_gateway_result_failure_device_img);
        failureDeviceImage.setImageResource(
                deviceType == 1 ? R.drawable.app_aqara_gateway_one_bind_big
                        : R.drawable.app_aqara_gateway_two_bind_big);
        ImageView failureFlagImage = findViewById(R.id.iv_gateway_result_failure_flag);
        // For type 2, the failure flag is moved up and in by 70dp. The empty block and the change
        // button are set to GONE, so they take no space.
        if (deviceType == 2) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) failureFlagImage
                    .getLayoutParams();
            layoutParams.topMargin = -UiUtil.dp2px(this, 70.0F);
            layoutParams.rightMargin = UiUtil.dp2px(this, 70.0F);
            failureEmptyBlock.setVisibility(View.GONE);
            failureChangeButton.setVisibility(View.GONE);
        }

        // Both view models are scoped to this activity. Every observer gets the activity and its
        // own index from 0 to 6, one per LiveData. Each is tied to this activity's lifecycle, so
        // it only receives values while the activity is started.
        smartKitchenViewModel = new ViewModelProvider(SmartKitchenGatewayBindResultActivity.this)
                .get(SmartKitchenViewModel.class);
        smartKitchenViewModel.updateEquipmentResult
                .observe(this, new BindResultObserver(this, 0));
        smartKitchenViewModel.roomList
                .observe(this, new BindResultObserver(this, 1));

        smartKitchenViewModel.roomAddResult
                .observe(this, new BindResultObserver(this, 2));

        gatewayViewModel = new ViewModelProvider(SmartKitchenGatewayBindResultActivity.this)
                .get(GatewayViewModel.class);
        gatewayViewModel.bindKeyLiveData
                .observe(this, new BindResultObserver(this, 3));
        gatewayViewModel.countdownLiveData
                .observe(this, new BindResultObserver(this, 4));
        gatewayViewModel.bindStatusLiveData
                .observe(this, new BindResultObserver(this, 5));
        smartKitchenViewModel.updateLocationResult
                .observe(this, new BindResultObserver(this, 6));

        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper
                .getInstance(SmartKitchenGatewayBindResultActivity.this);
        // A missing key falls back to "0". Long.parseLong below throws NumberFormatException if
        // the stored value is not a decimal number.
        kitchenHomeId = preferencesHelper.getStringWithDefault("kitchen_home_id_key", "0");
        showCommonLoading();
        smartKitchenViewModel
                .getRoomList(Long.parseLong(kitchenHomeId), new DeviceBindResultListener(this, 0));

        // updateView relies on the three root layouts assigned above. With status still WAIT, only
        // the waiting layout is visible.
        updateView();

        //获取绑定的KEY
        gatewayViewModel.fetchBindKey(new DeviceBindResultListener(this, 1));
    }

    /**
     * The three states map one-to-one onto the three root layouts in updateView.
     */
    public enum BindResultStatus {
        WAIT, SUCCESS, FAILURE;
    }

    /**
     * Exactly one layout is VISIBLE for each status. The others are INVISIBLE rather than GONE, so
     * they are still measured, which is why successDeviceImage has a height for the flag offset
     * while the wait screen shows. Call this only after reloadData has assigned the layouts.
     */
    public void updateView() {
        waitRootLayout.setVisibility(status == BindResultStatus.WAIT ? View.VISIBLE : View.INVISIBLE);
        successRootLayout
                .setVisibility(status == BindResultStatus.SUCCESS ? View.VISIBLE : View.INVISIBLE);
        failureRootLayout
                .setVisibility(status == BindResultStatus.FAILURE ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * DialogInterface.OnKeyListener监听返回键
     */
    public DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        // Consumes only the first back event (repeat count 0), so a dialog using this listener is
        // not closed by back. Held-key repeats and all other keys return false and get default
        // handling.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * 拦截返回键
     *
     * @param keyCode 点击的键名
     * @param event   事件
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key-down is consumed, repeats included, and never reaches the superclass. All
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
