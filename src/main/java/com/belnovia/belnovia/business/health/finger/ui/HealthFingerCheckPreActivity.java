/*
 * A pre-check screen that controls entry to the finger-check page through the camera permission.
 * createBinding builds the view binding by hand, and reloadData sets up the back button.
 * checkCameraPermission opens the check page at once if the permission is already granted.
 * Otherwise it requests the permission, opens the page when it is granted, and on denial shows a
 * dialog that cannot be cancelled and whose buttons and cancel event go to separate listener
 * objects. openHealthFingerCheck is the single way forward and always finishes this activity.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.squre.SqureRelativeLayout;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityHealthFingerCheckPreBinding;

/**
 * 指尖检测页面
 */
@Route(path = "/view/healthFingerCheckPre")
public class HealthFingerCheckPreActivity extends AppBaseActivity {

    public static final int defaultIndex = 0;
    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with no parent and is not attached. Its root is cast to
        // RelativeLayout when the binding is built.
        View view = LayoutInflater.from(this).inflate(R.layout.app_activity_health_finger_check_pre, null, false);
        // 记录缺失控件的 id，用于异常信息
        int missingId = R.id.btn;
        // The three views are checked in order: btn, content, tips. missingId is moved forward
        // before each lookup, so the exception names the first view that is absent. For example,
        // if btn exists but content does not, the message names content.
        ImageView btn = ViewBindings.findChildViewById(view, R.id.btn);
        if (btn != null) {
            missingId = R.id.content;
            if (ViewBindings.<SqureRelativeLayout>findChildViewById(view, R.id.content) != null) {
                missingId = R.id.tips;
                if (ViewBindings.<TextView>findChildViewById(view, R.id.tips) != null) {
                    return new AppActivityHealthFingerCheckPreBinding((RelativeLayout) view, btn);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Fails fast with the full resource name of the missing id, so a layout that is missing a
        // view stops here and not at a later use.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_health_finger_check_pre;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_health_finger_check;
    }

    /**
     * Each call sets a new OnClickDelegate with code 26 on the back button, replacing the listener
     * that was there before.
     */
    @Override
    public final void reloadData() {
        ((AppActivityHealthFingerCheckPreBinding) this.binding).backBtn.setOnClickListener(new OnClickDelegate(this, 26));
    }

    /** 跳转指尖检测页面 */
    public final void openHealthFingerCheck(){
        // The first_open_health_finger flag is set to false before navigating, so it is stored
        // even though this activity finishes right after.
        SharedPreferencesHelper.getInstance(this).putBoolean("first_open_health_finger",false);
        ARouter.getInstance().build("/view/healthFingerCheck").navigation();
        // Finishing removes this screen from the back stack, so Back from the check page does not
        // return here.
        finish();
    }
    /** 动态相机权限申请弹窗 */
    public static void checkCameraPermission(HealthFingerCheckPreActivity activity){
        // The outer catch covers failures in the permission check and in opening the page. It
        // passes the exception text, the /view/main route, the selectTab key and 0 to
        // AfterMarketUtils.navigateWithLog.
        try {
            String[] permissions = {Manifest.permission.CAMERA};
            // If the camera permission is already held, the page opens with no request and no
            // dialog.
            boolean havePermission = PermissionUtil.checkPermissions(activity, permissions);
            if (havePermission) {
                activity.openHealthFingerCheck();
            } else {
                // This inner catch handles only failures of the request call itself. It logs the
                // error, shows a toast and closes the page, because the check cannot go on without
                // the request.
                try {
                    // 动态申请相机权限
                    PermissionUtil.requestEachPermissions(activity, new PermissionUtil.IPermissionListener() {
                        @Override
                        public final void onGranted() {
                            activity.openHealthFingerCheck();
                        }

                        @Override
                        public final void onDenied() {
                            // The positive and negative buttons get
                            // HealthFingerCheckPreClickListener with actions 0 and 1. Cancellation
                            // goes to the shared DialogCancelListener instance.
                            new AlertDialog.Builder(activity)
                                    .setTitle("\u63d0\u793a")//设置对话框标题
                                    .setMessage("\u83b7\u53d6\u76f8\u673a\u6743\u9650\u5931\u8d25,\u5c06\u5bfc\u81f4\u8be5\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u9700\u8981\u5230\u8bbe\u7f6e\u9875\u9762\u624b\u52a8\u6388\u6743!")//消息提示
                                    .setCancelable(false)
                                    .setPositiveButton("\u53bb\u6388\u6743", new HealthFingerCheckPreClickListener(activity, 0))
                                    .setNegativeButton("\u53d6\u6d88", new HealthFingerCheckPreClickListener(activity, 1))
                                    .setOnCancelListener(DialogCancelListener.healthFingerCheckPre)
                                    .show();//显示弹窗
                        }
                    },permissions);
                } catch (Exception e) {
                    Logger.e(e.toString());
                    activity.showToast("\u8bf7\u5230\u8bbe\u7f6e\u6253\u5f00\u76f8\u673a\u6743\u9650");
                    activity.finish();
                }
            }
        }catch (Exception e){
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main","selectTab", 0);
        }
    }
}
