/*
 * Handles taps on the one-key Wi-Fi configuration screen, with the action number choosing the
 * branch. Action 0 checks the Wi-Fi fields and, with camera permission, opens the QR scanner for a
 * result. Action 1 steps back, action 2 announces a successful add and returns RESULT_OK, and any
 * other action just closes the screen.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class ZijingConfigClickListener implements View.OnClickListener {
    public final SmartKitchenZijingOneKeyConfigureActivity activity;
    public final int action;

    public ZijingConfigClickListener(SmartKitchenZijingOneKeyConfigureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // prepare runs only while pendingFlag is false, and the validation below continues
                // either way.
                if (!activity.pendingFlag) {
                    activity.rangeHoodViewModel.prepare(activity);
                }
                //输入验证
                if (TextUtils.isEmpty(activity.accountInput.getText().toString())) {
                    activity.showToast("请输入WIFI账号");
                } else if (TextUtils.isEmpty(activity.passwordInput.getText().toString())) {
                    activity.showToast("请输入WIFI密码");
                } else {
                    try {
                        String[] strings = {Manifest.permission.CAMERA,};
                        // Request code 1000 makes ARouter start the scanner for a result, so the
                        // scan comes back to the activity's onActivityResult under that code.
                        if (PermissionUtil.checkPermissions(activity, strings)) {
                            ARouter.getInstance().build("/view/qrcodeScan").navigation(activity, 1000);
                        } else {
                            try {
                                // Without permission the scanner is not opened here;
                                // CameraPermissionListener receives the request's outcome.
                                PermissionUtil.requestEachPermissions(activity, new SmartKitchenZijingOneKeyConfigureActivity.CameraPermissionListener(activity), strings);
                            } catch (Exception e) {
                                activity.showToast(e.toString());
                            }
                        }
                    } catch (Exception e) {
                        activity.showToast(e.toString());
                    }
                }
                break;
            case 1:
                activity.handleBackStep();
                break;
            case 2:
                //发送添加设备成功事件
                LiveEventBus.get("event_key_add_device_success").post("");
                // Set before finish so that the calling screen receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
