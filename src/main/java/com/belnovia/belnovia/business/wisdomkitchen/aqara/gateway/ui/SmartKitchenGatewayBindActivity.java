/*
 * Walks the user through binding a gateway by switching among five layouts: ready, reset, change,
 * scan and scan failure. All five are looked up at once and shown one at a time. The status field
 * is the shared state: handlers change it and call updateView, which shows only the matching root.
 * reloadData reads deviceType (1 means M1S, any other value M2) to choose the model string,
 * images, texts and the Mi Home entry. It also wires the clicks to GatewayBindClickListener action
 * codes, creates the GatewayViewModel and observes its countdown. The back key, onNewIntent and a
 * "key_bind_success_close_page" bus event move between states or close the page.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.viewmodel.GatewayViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * 智慧厨房 - 添加网关M1S/M2 页面
 */
@Route(path = "/view/gatewayBind")
public class SmartKitchenGatewayBindActivity extends AppBaseActivity {

    // 绑定状态
    public BindStatus status = BindStatus.READY;
    /**
     * Assigned only at the end of reloadData; handleBackPress in SCAN, onDestroy and the
     * permission dialog all dereference it.
     */
    public GatewayViewModel viewModel;
    // 准备绑定布局
    public LinearLayout readyRoot;
    // 扫描布局（底部）
    public LinearLayout scanBottom;
    // 扫描布局（整体）
    public ScrollView scanRoot;
    // 重置布局
    public LinearLayout resetRoot;
    /**
     * The reset step's selectable icon and next button, wired in reloadData to action codes 12 and
     * 13.
     */
    public IconFontTextView resetSelect;
    public SuperButton resetNextButton;
    // 网关类型
    @Autowired(name = "key_device_type")
    public int deviceType;
    // 更改网关布局
    public LinearLayout changeRoot;
    /**
     * The change step's selectable icon and next button, wired to action codes 15 and 1.
     */
    public IconFontTextView changeSelect;
    public SuperButton changeNextButton;
    public SuperButton scanAgainButton;
    // M1S绑定黄灯闪烁指导
    public IconFontTextView lampFlickerSelect;
    public boolean flagOne;
    public boolean flagTwo;
    public boolean flagThree;
    public boolean flagFour;
    public SuperButton readyNextButton;
    public TextView miHomeEntry;

    /**
     * Set in reloadData from deviceType: 1 gives "gateway-acn004", and any other value, such as
     * the default 0, gives "gateway-iragl5".
     */
    public String deviceModel;
    public IconFontTextView noDeviceSelect;
    // 扫描失败布局
    public LinearLayout scanFailureRoot;
    public static final int DEFAULT_VALUE = 0;

    public SmartKitchenGatewayBindActivity() {
        new ArrayList<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_aqara_gateway_bind;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // No title bar view and no title resource are supplied; the visible page title is the
        // tv_gateway_bind_title text set in reloadData.
        return null;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final void reloadData() {
        SmartKitchenGatewayBindActivity activity = SmartKitchenGatewayBindActivity.this;
        // Every deviceType check in this method compares against 1 only. For example, deviceType 2
        // or the default 0 both get the M2 model, image and texts.
        deviceModel = deviceType == 1 ? "gateway-acn004" : "gateway-iragl5";

        TextView title = activity.findViewById(R.id.tv_gateway_bind_title);
        title.setText(deviceType == 1 ? "添加网关M1S" : "添加网关M2");

        readyRoot = findViewById(R.id.ll_aqara_gateway_bind_ready_root);
        // 准备绑定
        ImageView bindImage = findViewById(R.id.iv_gateway_bind_img);
        bindImage.setImageResource(deviceType == 1 ? R.drawable.app_aqara_gateway_one_bind_big : R.drawable.app_aqara_gateway_two_bind_big);
        TextView gatewayBindDescription = findViewById(R.id.tv_gateway_bind_description);
        gatewayBindDescription.setText(deviceType == 1 ? "接通电源，确认网关处于待连接状态"
                : "接通电源，等待网关从黄灯或红灯常亮变为闪烁");

        // Each GatewayBindClickListener gets this activity and an integer action code. Across this
        // method the codes 0 through 15 are each used exactly once, so a code identifies exactly
        // one view.
        activity.findViewById(R.id.tv_aqara_bind_gateway_ready_left_back_icon).setOnClickListener(new GatewayBindClickListener(this, 0));
        activity.findViewById(R.id.tv_aqara_bind_gateway_ready_reset_entry).setOnClickListener(new GatewayBindClickListener(this, 7));

        miHomeEntry = activity.findViewById(R.id.tv_aqara_bind_gateway_ready_mi_home_entry);
        miHomeEntry.setOnClickListener(new GatewayBindClickListener(this, 8));
        // The Mi Home entry is shown only for M1S and removed from the layout (GONE) for every
        // other type.
        miHomeEntry.setVisibility(deviceType == 1 ? View.VISIBLE : View.GONE);

        lampFlickerSelect = findViewById(R.id.tv_gateway_one_lamp_flicker_select);
        readyNextButton = findViewById(R.id.btn_next_step_gateway_one_bind_ready);
        readyNextButton.setOnClickListener(new GatewayBindClickListener(this, 9));

        TextView readyStatus = findViewById(R.id.tv_gateway_bind_ready_status);
        readyStatus.setText(deviceType == 1 ? "黄灯闪烁中" : "黄灯或红灯闪烁中");

        findViewById(R.id.ll_gateway_one_lamp_flicker_select).setOnClickListener(new GatewayBindClickListener(this, 10));

        // 重置绑定
        resetRoot = activity.findViewById(R.id.ll_aqara_gateway_bind_reset_root);
        ImageView resetImage = findViewById(R.id.iv_gateway_bind_reset_img);
        resetImage.setImageResource(deviceType == 1 ? R.drawable.app_aqara_gateway_one_bind_big : R.drawable.app_aqara_gateway_two_bind_big);
        TextView gatewayResetDescription = findViewById(R.id.tv_gateway_bind_reset_description);
        gatewayResetDescription.setText(deviceType == 1 ? "请长按开关键10秒以上，直到黄灯闪烁后松开，即重置成功。"
                : "请长按重置键5秒以上，直到黄灯或红灯闪烁后松开，即重置成功。");

        activity.findViewById(R.id.tv_aqara_bind_gateway_reset_left_back_icon).setOnClickListener(new GatewayBindClickListener(this, 11));
        resetSelect = findViewById(R.id.tv_gateway_one_reset_select);
        findViewById(R.id.ll_gateway_one_reset_select).setOnClickListener(new GatewayBindClickListener(this, 12));
        resetNextButton = findViewById(R.id.btn_next_step_gateway_one_bind_reset);
        resetNextButton.setOnClickListener(new GatewayBindClickListener(this, 13));

        // 更改网关
        changeRoot = activity.findViewById(R.id.ll_aqara_gateway_bind_change_root);
        ImageView changeImage = findViewById(R.id.iv_gateway_bind_change_img);
        changeImage.setImageResource(deviceType == 1 ? R.drawable.app_aqara_gateway_one_bind_big : R.drawable.app_aqara_gateway_two_bind_big);
        TextView gatewayChangeDescription = findViewById(R.id.tv_gateway_bind_change_description);
        // Unlike the other steps, the change instructions are the same text for both gateway
        // types.
        gatewayChangeDescription.setText("首先将网关快速按10次恢复出广设置，然后到网关播报恢复出广设置成功，" +
                "等待2-3秒，再快速按两次重置按键，听到der的一声后，即切换成功。");

        activity.findViewById(R.id.tv_aqara_bind_gateway_change_left_back_icon).setOnClickListener(new GatewayBindClickListener(this, 14));
        changeSelect = findViewById(R.id.tv_gateway_one_change_select);
        findViewById(R.id.ll_gateway_one_change_select).setOnClickListener(new GatewayBindClickListener(this, 15));
        changeNextButton = findViewById(R.id.btn_next_step_gateway_one_bind_change);
        changeNextButton.setOnClickListener(new GatewayBindClickListener(this, 1));

        // 扫描布局
        scanRoot = activity.findViewById(R.id.ll_aqara_gateway_bind_scan_root);
        scanBottom = findViewById(R.id.ll_gateway_one_bind_scan_bottom);

        scanAgainButton = findViewById(R.id.btn_gateway_one_bind_scan_again);
        scanAgainButton.setOnClickListener(new GatewayBindClickListener(this, 2));
        noDeviceSelect = findViewById(R.id.tv_gateway_one_no_device_select);
        findViewById(R.id.ll_gateway_one_no_device_select).setOnClickListener(new GatewayBindClickListener(this, 3));
        findViewById(R.id.tv_scan_left_back_icon).setOnClickListener(new GatewayBindClickListener(this, 4));

        ImageView scanAnimation = findViewById(R.id.iv_gateway_scan_animation);
        // Only the error fallback resource and the target view are set on this builder before load
        // is called.
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.imgErrorResId = R.drawable.app_aqara_gateway_scan_animation;
        builder.targetView = scanAnimation;
        new ImageLoaderOptions(builder).load();

        LinearLayout scanDeviceBlock = findViewById(R.id.ll_scan_device_block);

        // 扫描失败布局
        scanFailureRoot = activity.findViewById(R.id.ll_aqara_gateway_bind_scan_failure_root);

        activity.findViewById(R.id.tv_aqara_bind_gateway_scan_failure_left_back_icon).setOnClickListener(new GatewayBindClickListener(this, 5));
        activity.findViewById(R.id.btn_gateway_one_bind_scan_failure).setOnClickListener(new GatewayBindClickListener(this, 6));

        // All five root fields must be assigned before this call, because updateView calls
        // setVisibility on each of them.
        updateView();

        // Scoped to this activity, so the same GatewayViewModel instance is reused while the
        // activity exists.
        viewModel = new ViewModelProvider(SmartKitchenGatewayBindActivity.this).get(GatewayViewModel.class);
        // The countdown observer is tied to this activity's lifecycle, so it stops receiving
        // updates once the activity is destroyed.
        viewModel.countdownLiveData.observe(this, new ResultObserver(this, 23));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    // 检查定位权限和GPS，未开启时弹框提示并返回false
    public final boolean checkLocationPermission() {
        // Coarse and fine location are checked together; if either is missing, the method takes
        // the permission dialog branch.
        boolean checkLocationPermission = PermissionUtil.checkPermissions(this,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});

        // Both failure branches show a dialog and return false at once. The dialog's button acts
        // later, and its outcome is not fed back into this return value, so the caller has to
        // check again afterward.
        if (!checkLocationPermission) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = "定位权限未开启";
            builder.type = 1;
            builder.content = "请允许开启定位权限，否则无法绑定设备";
            builder.confirmMsg = "立即开启";
            builder.cancelMsg = getString(R.string.dialog_cancel);
            builder.setListener(new ConfirmDialogListener() {
                @Override
                public void onConfirmClick() {
                    // viewModel must already exist here, which holds only after reloadData has
                    // run.
                    viewModel.requestLocationPermission(SmartKitchenGatewayBindActivity.this);
                }

                @Override
                public void onCancelClick() {

                }
            });
            builder.show(getSupportFragmentManager());

            return false;
        } else {
            // GPS is checked only after the permission passes. For example, with permission
            // granted but GPS off, the second dialog is shown and false is returned; true needs
            // both.
            boolean isGpsOpen = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isGpsOpen) {
                return true;
            } else {
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.title = "GPS未开启";
                builder.type = 1;
                builder.content = "请进入系统【设置】>【应用权限管理】>【定位】中打开开关，并允许示例应用使用定位服务，否则无法绑定设备";
                builder.confirmMsg = "立即开启";
                builder.cancelMsg = getString(R.string.dialog_cancel);
                builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        // MIUI devices open their own permission screen; others open the system
                        // location settings with request code 1000.
                        if (PermissionUtil.isMiuiDevice()) {
                            PermissionUtil.openPermissionSettings(SmartKitchenGatewayBindActivity.this);
                        } else {
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                    1000);
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                builder.show(getSupportFragmentManager());

                return false;
            }
        }
    }

    /**
     * Each of the five values maps to exactly one root layout in updateView.
     */
    public enum BindStatus {
        // 准备绑定页面，有重置，怎么重置等按钮
        READY,
        RESET,
        // 主要有扫描布局，再找一次按钮
        SCAN,
        SCAN_FAILURE,
        // 更改网关页面
        CHANGE
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends any running countdown when the page is destroyed, just as leaving SCAN with back
        // does.
        viewModel.stopCountdown();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true is returned) so the default back behaviour does not close
        // the page; handleBackPress decides instead. For example, in SCAN, back returns to READY
        // rather than finishing.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBackPress();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only READY finishes the activity; every other state returns to READY. SCAN also stops the
     * countdown first, so it does not keep running behind the ready layout.
     */
    public final void handleBackPress() {
        if (status == BindStatus.READY) {
            finish();
        } else if (status == BindStatus.SCAN) {
            //正在扫描 停止扫描
            viewModel.stopCountdown();
            status = BindStatus.READY;
            updateView();
        } else if (status == BindStatus.SCAN_FAILURE) {
            status = BindStatus.READY;
            updateView();
        } else if (status == BindStatus.RESET) {
            status = BindStatus.READY;
            updateView();
        } else if (status == BindStatus.CHANGE) {
            status = BindStatus.READY;
            updateView();
        }
    }

    /**
     * status holds a single value, so each root is set to VISIBLE or GONE and exactly one of the
     * five is shown.
     */
    public final void updateView() {
        readyRoot.setVisibility(status == BindStatus.READY ? View.VISIBLE : View.GONE);
        resetRoot.setVisibility(status == BindStatus.RESET ? View.VISIBLE : View.GONE);
        scanRoot.setVisibility(status == BindStatus.SCAN ? View.VISIBLE : View.GONE);
        changeRoot.setVisibility(status == BindStatus.CHANGE ? View.VISIBLE : View.GONE);
        scanFailureRoot.setVisibility(status == BindStatus.SCAN_FAILURE ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //解决底部虚拟键盘盖住输入框的问题
        new AndroidBug5497Workaround(this);
        StatusBarCompat.setTransparentStatusBar(this, false);

        // Any string posted under this key closes the page, whatever its value. The observer is
        // bound to this activity's lifecycle.
        LiveEventBus.get("key_bind_success_close_page", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                finish();

            }
        });
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent delivered to the running instance always jumps to CHANGE, whatever the
        // current state. The intent is not stored or read here, so deviceType and the texts set in
        // reloadData stay as they were.
        status = BindStatus.CHANGE;
        updateView();
    }
}
