/*
 * Click handler for the Wi-Fi input screen, with type choosing the action: 0 closes the screen, 1
 * submits, 2 opens the system Wi-Fi settings, and any other type toggles password visibility.
 * Submitting only checks that both fields are non-empty. It then forwards the device type, device
 * SSID, Wi-Fi name and password to the bind result page and leaves this screen open. The toggle
 * keeps activity.passwordVisible in step with the eye icon and the field's transformation method.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;

/**
 * WIFI信息输入点击监听
 */
public final class WifiInputClickListener implements View.OnClickListener {

    public final SmartKitchenGatewayBindWifiInputActivity activity;

    public final int type;

    public WifiInputClickListener(SmartKitchenGatewayBindWifiInputActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                activity.finish();
            }
            break;
            case 2: {
                // 跳转手机WIFI设置界面
                activity.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
            break;
            case 1: {
                // 校验输入框数据
                if (TextUtils.isEmpty(activity.accountInput.getText().toString())) {
                    activity.showToast("请输入WIFI名称");
                } else if (TextUtils.isEmpty(activity.passwordInput.getText().toString())) {
                    activity.showToast("请输入WIFI密码");
                } else {
                    // 跳转结果处理页面
                    ARouter.getInstance().build("/view/gatewayBindResult")
                            .withInt("key_device_type", activity.deviceType)
                            .withString("key_device_ssid", activity.deviceSsid)
                            .withString("key_wifi_name", activity.accountInput.getText().toString())
                            .withString("key_wifi_pwd", activity.passwordInput.getText().toString())
                            .navigation();
                }
            }
            break;
            default: {
                if (activity.passwordVisible) {
                    activity.passwordVisible = false;
                    // 隐藏密码，显示闭眼图标
                    activity.passwordToggleIcon.setText(activity.getResources().getText(R.string.icon_font_close_eye));
                    activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Swapping the transformation method moves the cursor, so the selection is put
                    // back at the end of the text.
                    activity.passwordInput.setSelection(activity.passwordInput.getText().length());
                } else {
                    activity.passwordVisible = true;
                    // 显示密码，显示睁眼图标
                    activity.passwordToggleIcon.setText(activity.getResources().getText(R.string.icon_font_open_eye));
                    // HideReturnsTransformationMethod shows the typed characters as plain text.
                    activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    activity.passwordInput.setSelection(activity.passwordInput.getText().length());
                }
            }
            break;
        }
    }
}
