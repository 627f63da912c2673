/*
 * Screen for adding a burglar alarm. It listens for a bus event announcing successful
 * authorization and hands taps on the scan button to a shared click listener.
 * startScanWithPermission opens the QR scanner with qr_scan_type 2 once camera permission is held,
 * requesting it first if needed and offering a dialog on denial; the activity finishes as the
 * scanner opens.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.health.finger.ui.DialogCancelListener;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivityAddSmartBurglarAlarmBinding;

import java.util.Objects;

/**
 * @desc 添加智能设备页面
 */
@Route(path = "/view/addSmartBurglarAlarm")
public class AddSmartBurglarAlarmActivity extends AppBaseActivity {
    
    /**
     * Passed as the flag for the dialog's positive button; the negative button uses 1.
     */
    public static final int defaultFlag = 0;
    
    /**
     * A null argument throws NullPointerException from requireNonNull before the try, so the
     * fallback navigation below does not run.
     */
    public static void startScanWithPermission(AddSmartBurglarAlarmActivity addSmartBurglarAlarmActivity) {
        Objects.requireNonNull(addSmartBurglarAlarmActivity);
        try {
            // 需要开启的权限
            String[] permissionList = new String[]{Manifest.permission.CAMERA};

            // With permission already held, ARouter navigates directly and no request or dialog
            // appears.
            if (PermissionUtil.checkPermissions(addSmartBurglarAlarmActivity, permissionList)) {
                ARouter.getInstance().build("/view/qrcodeScan").withInt("qr_scan_type", 2).navigation();
                addSmartBurglarAlarmActivity.finish();
            } else {
                try {
                    // The outcome arrives in onGranted or onDenied. An exception from the request
                    // itself is only logged and leaves the user on this screen.
                    PermissionUtil.requestEachPermissions(addSmartBurglarAlarmActivity, new PermissionUtil.IPermissionListener() {

                        @Override
                        public void onGranted() {
                            com.calverex.smart.android.common.scanhelper.RouteHelper.openWithInt("/view/qrcodeScan", "qr_scan_type", 2);
                            targetActivity.finish();
                        }

                        @Override
                        public void onDenied() {
                            // setCancelable(false) blocks dismissal by back press or outside tap,
                            // so the user has to pick one of the two buttons.
                            new AlertDialog.Builder(addSmartBurglarAlarmActivity).setTitle("提示").setMessage("获取相机权限失败,将导致该功能无法正常使用，需要到设置页面手动授权!").setCancelable(false).setPositiveButton("去授权", new PermissionSettingsClickListener(addSmartBurglarAlarmActivity, defaultFlag)).setNegativeButton("取消", new PermissionSettingsClickListener(addSmartBurglarAlarmActivity, 1)).setOnCancelListener(DialogCancelListener.addSmartBurglarAlarm).show();
                        }

                        // The argument captured so onGranted can finish the activity after opening
                        // the scanner.
                        private final AddSmartBurglarAlarmActivity targetActivity = addSmartBurglarAlarmActivity;
                    }, permissionList);
                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        } catch (Exception e2) {
            // Any exception from the permission check or the direct navigation sends the user to
            // /view/main with selectTab 2, passing the exception text to
            // AfterMarketUtils.navigateWithLog.
            AfterMarketUtils.navigateWithLog(e2.toString(), new Object[0], "/view/main", "selectTab", 2);
        }
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_add_equipment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_smart_burglar_alarm;
    }

    @Override
    public final void reloadData() {
        // Observed with this activity as the lifecycle owner, so the observer stops along with the
        // activity.
        LiveEventBus.get("smart_burglar_alarm_authorization_success").observe(this, new ResultObserver(this, 14));
        ((ActivityAddSmartBurglarAlarmBinding) binding).rlScanBtn.setOnClickListener(new ActionClickListener(this, 29));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_add_smart_burglar_alarm, null, false);
        int missingId = R.id.iv_app_smart_burglar_alarm_img;
        // missingId is advanced before each lookup, so the exception names the first absent view.
        // For example, if the image is present but rl_scan_btn is missing, rl_scan_btn is
        // reported.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_app_smart_burglar_alarm_img) != null) {
            missingId = R.id.rl_scan_btn;
            RelativeLayout scanLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_scan_btn);
            if (scanLayout != null) {
                missingId = R.id.scan;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.scan) != null) {
                    // Only the root and the scan button reach the binding; the image and the scan
                    // text are checked for presence alone.
                    return new ActivityAddSmartBurglarAlarmBinding((LinearLayout) view, scanLayout);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
