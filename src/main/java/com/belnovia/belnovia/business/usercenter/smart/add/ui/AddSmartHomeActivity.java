/*
 * Sets up the screen for adding a smart home device. createBinding builds a binding that needs
 * both the scan label and the scan button. reloadData subscribes to the
 * "smart_authorization_success" event bus channel and gives the scan button an
 * ActionClickListener. checkCameraPermissionAndScan leads to the QR scanner: if camera permission
 * is already held, it opens the scanner route and finishes this activity. Otherwise it asks for
 * the permission, then does the same on grant or shows a dialog on denial.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.belnovia.belnovia.databinding.ActivityAddSmartHomeBinding;

@Route(path = "/view/addSmartHome")
public class AddSmartHomeActivity extends AppBaseActivity {
    public static final int defaultValue = 0;

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent. The root must be a LinearLayout, because it is cast to one
        // for the binding.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_add_smart_home, null, false);
        // id is reassigned before each lookup, so a failed lookup leaves id naming the view that
        // was missing. For example, a layout with scan but no scan_btn throws with the resource
        // name of R.id.scan_btn.
        int id = R.id.scan;
        TextView scan = ViewBindings.findChildViewById(view, id);
        if (scan != null) {
            id = R.id.scan_btn;
            RelativeLayout scanBtn = ViewBindings.findChildViewById(view, id);
            if (scanBtn != null) {
                // Both views must be found before the binding is built, but only the root and
                // scanBtn are passed to it.
                return new ActivityAddSmartHomeBinding((LinearLayout) view, scanBtn);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_smart_home;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_add_smart_home;
    }

    @Override
    public final void reloadData() {
        // The observer is registered with this activity as its lifecycle owner.
        LiveEventBus.get("smart_authorization_success")
                .observe(this, new ResultObserver(this, 12));
        ((ActivityAddSmartHomeBinding) binding).scanBtn.setOnClickListener(new ActionClickListener(this, 26));
    }

    /** Opens the QR scanner, asking for the camera permission first when it is missing. */
    public static void checkCameraPermissionAndScan(AddSmartHomeActivity activity) {
        try {
            String[] cameraPermissions = {Manifest.permission.CAMERA};
            // Both the already-granted branch and onGranted end the same way: they open the
            // qrcodeScan route with qr_scan_type set to 1, then call finish on this activity.
            if (PermissionUtil.checkPermissions(activity, cameraPermissions)) {
                ARouter.getInstance().build("/view/qrcodeScan").withInt("qr_scan_type", 1).navigation();
                activity.finish();
            } else {
                try {
                    PermissionUtil.requestEachPermissions(activity, new PermissionUtil.IPermissionListener() {
                        @Override
                        public void onGranted() {
                            ARouter.getInstance().build("/view/qrcodeScan").withInt("qr_scan_type", 1).navigation();
                            activity.finish();
                        }

                        @Override
                        public void onDenied() {
                            // setCancelable(false) means the back key and outside touches do not
                            // close this dialog. Its two buttons pass 0 and 1 to
                            // AppSettingsDialogListener, and a cancel listener is also attached.
                            new AlertDialog.Builder(activity)
                                    .setTitle("提示")
                                    .setMessage("获取相机权限失败,将导致该功能无法正常使用，需要到设置页面手动授权!")
                                    .setCancelable(false)
                                    .setPositiveButton("去授权", new AppSettingsDialogListener(activity, 0))
                                    .setNegativeButton("取消", new AppSettingsDialogListener(activity, 1))
                                    .setOnCancelListener(DialogCancelListener.addSmartHome)
                                    .show();
                        }
                    }, cameraPermissions);
                } catch (Exception e) {
                    // A failure while requesting is only logged, so the user stays on this screen
                    // and no scanner opens.
                    Logger.d(e.toString());
                }
            }
        } catch (Exception e) {
            // An exception from the permission check or the immediate navigation falls through to
            // navigateWithLog instead. It is passed the exception text first, then the
            // "/view/main" route with a selectTab value of 2.
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 2);
        }
    }
}
