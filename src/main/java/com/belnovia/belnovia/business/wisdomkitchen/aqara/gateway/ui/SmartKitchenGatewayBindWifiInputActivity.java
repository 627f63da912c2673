/*
 * Wi-Fi entry step of gateway binding. reloadData wires the back, next, Wi-Fi list and password
 * toggle controls, and titles the page M1S for deviceType 1 and M2 otherwise. It masks and filters
 * the password field, then fills the account field with the SSID of the current connection. Every
 * resume after the first reloads that SSID. The page finishes itself when any String is posted on
 * the key_bind_success_close_page bus key.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/gatewayBindWifiInput")
public class SmartKitchenGatewayBindWifiInputActivity extends AppBaseActivity {
    public static final int DEFAULT_VALUE29 = 0;
    /**
     * 设备类型
     */
    @Autowired(name = "key_device_type")
    public int deviceType;
    /**
     * 设备ssid
     */
    @Autowired(name = "key_device_ssid")
    public String deviceSsid;
    //WiFi输入 账号输入框
    public EditText accountInput;
    //WiFi输入 密码输入框
    public EditText passwordInput;
    //WiFi输入 密码开关
    public IconFontTextView passwordToggleIcon;
    //WiFi输入 密码是否可见
    public boolean passwordVisible;

    public Boolean firstResume = true;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_aqara_bind_gateway_one_wifi_input;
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
        new AndroidBug5497Workaround(SmartKitchenGatewayBindWifiInputActivity.this);
        StatusBarCompat
                .setTransparentStatusBar(SmartKitchenGatewayBindWifiInputActivity.this, false);
        // The observer follows this activity's lifecycle and ignores the posted value itself.
        LiveEventBus
                .get("key_bind_success_close_page", String.class).observe(this, s -> finish());
    }

    @Override
    public View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    @Override
    public void reloadData() {
        IconFontTextView wifiBackText = (IconFontTextView) findViewById(
                R.id.tv_aqara_bind_gateway_wifi_left_back_icon);
        wifiBackText.setOnClickListener(new WifiInputClickListener(this, 0));

        TextView deviceTypeText = findViewById(R.id.tv_bind_gateway_input_title);

        deviceTypeText.setText(deviceType == 1 ? "添加网关M1S" : "添加网关M2");
        SuperButton nextButton = findViewById(R.id.btn_next_step_gateway_one_bind_wifi_input);
        nextButton.setOnClickListener(new WifiInputClickListener(this, 1));

        SuperButton wifiListButton = findViewById(R.id.btn_gateway_select_wifi);
        wifiListButton.setOnClickListener(new WifiInputClickListener(this, 2));
        //获取wifi账号和密码输入框
        accountInput = findViewById(R.id.et_app_configure_account);
        passwordInput = findViewById(R.id.et_app_configure_password);
        //密码默认隐藏
        passwordInput
                .setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Returning an empty string drops an insert that is exactly one space or one newline;
        // returning null keeps the input as typed. The check covers the whole insert, so typing "a
        // b" key by key drops the space, while pasting "a b" keeps it.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                if (source.toString().equals(" ")
                        || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };
        // setFilters replaces any filters already on the field with this single one.
        passwordInput.setFilters(new InputFilter[]{inputFilter});

        //密码显示开关
        passwordToggleIcon = findViewById(R.id.tv_gateway_wifi_password_show);
        passwordToggleIcon
                .setOnClickListener(new WifiInputClickListener(this, 3));

        loadWifiSsid();
    }

    /**
     * 加载当前连接的WiFi名称
     */
    public void loadWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // replace removes every quote and angle bracket, not only the wrapping pair. A quoted Home
        // becomes Home, and a name with < or > inside loses those characters too.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The SSID may come wrapped in quotes or angle brackets; both are stripped. A null,
        // empty or unknown SSID leaves the field blank.
        accountInput.setText(
                !TextUtils.isEmpty(wifiInfo.getSSID())
                        && !"<unknown ssid>".equals(wifiInfo.getSSID())
                        ? wifiInfo.getSSID().replace("\"", "")
                        .replace("<", "")
                        .replace(">", "") : "");
    }

    @Override
    public void onResume() {
        // The first resume does not reload, since reloadData already ends by loading the SSID.
        // Later resumes read it again, so the field follows a network joined while the page was
        // away.
        if (!firstResume) {
            loadWifiSsid();
        }
        firstResume = false;
        super.onResume();
    }

}
