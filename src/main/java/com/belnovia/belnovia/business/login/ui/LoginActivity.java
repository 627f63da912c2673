/*
 * Builds the SMS login screen. reloadData resets the stored home and user ids, binds the phone and
 * code inputs, their clear icons, the send-code and login buttons and the agreement text, and
 * connects LoginViewModel and UserCenterMineViewModel LiveData to observers. When toMain is set it
 * finishes the other open activities, and finishLogin later posts the login event and routes to
 * the main page. A back press posts a cancel-login event before the normal key handling.
 */
package com.belnovia.belnovia.business.login.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.PhoneEditText;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.ValidateUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.LoginActionCancelEventBean;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.login.viewmodel.LoginViewModel;
import com.belnovia.belnovia.business.usercenter.mine.viewmodel.UserCenterMineViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.upgrade.UpgradeManager;

import java.util.List;

/**
 * @description : 登录页面
 */
@Route(path = "/view/login")
public class LoginActivity extends AppBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Injected from the key_to_main extra; when true, reloadData closes the other activities and
     * finishLogin opens /view/main.
     */
    @Autowired(name = "key_to_main")
    public boolean toMain;

    /**
     * Injected from key_from_sy; LoginActivity$3 reads it to choose a dialog instead of a toast
     * for a 10009 failure.
     */
    @Autowired(name = "key_from_sy")
    public boolean fromSy;

    // 手机号
    public String phoneNumber;

    // 验证码
    public String smsAuthCode;

    // mqj协议勾选
    public boolean protocolSelected;

    // 发送验证码
    public boolean smsCodeSent;

    /**
     * Assigned in reloadData through ViewModelProvider, so it is scoped to this activity and stays
     * null until reloadData runs.
     */
    public LoginViewModel loginViewModel;

    public UserCenterMineViewModel userCenterMineViewModel;

    // 手机号输入框清除按钮
    public IconFontTextView phoneClearIcon;

    // 验证码清除按钮
    public IconFontTextView smsClearIcon;

    // 手机号输入框
    public PhoneEditText phoneEditText;

    // 发送验证码按钮
    public androidx.appcompat.widget.AppCompatTextView authCodeButton;

    // 短信验证码输入框
    public AppCompatEditText smsCodeEditText;

    // mqj勾选协议
    public ImageView protocolSelectIcon;

    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_login;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_login;
    }

    /**
     * Clears the stored home ids (0 and empty) and the user id before binding any views, then asks
     * UpgradeManager to check for updates with no callback.
     */
    @Override
    public final void reloadData() {
        SharedPreferencesHelper.getInstance(this).putLong("tuya_home_id_key", 0L);
        SharedPreferencesHelper.getInstance(this).putString("kitchen_home_id_key", "");
        SharedPreferencesHelper.getInstance(this).putString("tuya_user_id_key", "");
        UpgradeManager.checkUpdate(this, null);
        // 手机号清除按钮
        phoneClearIcon = findViewById(R.id.ic_app_login_phone_number_clear);
        // Each LoginActionListener receives this activity and an integer tag: 1 for the phone
        // clear icon, 2 for the code clear icon, 3 for send-code, 4 for login and 0 for the
        // agreement icon.
        phoneClearIcon.setOnClickListener(new LoginActionListener(this, 1));
        smsClearIcon = findViewById(R.id.ic_app_login_sms_auth_code_clear);
        smsClearIcon.setOnClickListener(new LoginActionListener(this, 2));
        // 手机号输入框
        phoneEditText = findViewById(R.id.et_app_login_phone_number);
        // This watcher uses authCodeButton, which is only assigned further down; that works
        // because it runs on text changes, after reloadData has returned.
        phoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                //nothing to do
            }

            @Override

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    phoneClearIcon.setVisibility(View.VISIBLE);
                } else {
                    phoneClearIcon.setVisibility(View.GONE);
                }

                // Exactly 13 characters enables the send-code button with its active text color
                // and background; any other length, such as 12 or 14, disables it again. The
                // number itself is not stored here, because checkPhoneValid reads it later.
                if (charSequence.length() == 13) {
                    authCodeButton.setTextColor(0xFF333333);
                    authCodeButton.setEnabled(true);
                    authCodeButton.setBackgroundResource(R.drawable.common_shape_ffab1b_hollow_radius_15dp_bg);
                } else {
                    authCodeButton.setTextColor(0xFF666666);
                    authCodeButton.setEnabled(false);
                    authCodeButton.setBackgroundResource(R.drawable.common_shape_999999_hollow_radius_15dp_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nothing to do
            }
        });

        // 短信验证码发送按钮
        authCodeButton = findViewById(R.id.btn_app_login_auth_code);
        // 默认禁用
        authCodeButton.setEnabled(false);
        // 发送验证码
        authCodeButton.setOnClickListener(new LoginActionListener(this, 3));

        // 验证码加载
        smsCodeEditText = findViewById(R.id.et_app_login_sms_auth_code);
        // Unlike the phone field, this one is copied on every edit, so smsAuthCode mirrors the
        // input from the first change on and stays null before any edit.
        smsCodeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                //nothing to do
            }

            @Override

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    smsClearIcon.setVisibility(View.VISIBLE);
                } else {
                    smsClearIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                smsAuthCode = editable.toString();
            }
        });

        // 短信验证码登录按钮
        ((AppCompatTextView) findViewById(R.id.btn_app_login_login)).setOnClickListener(new LoginActionListener(this, 4));

        // The agreement sentence is four slices added in order: lead-in text, the underlined
        // user-agreement link, joining text, and the underlined privacy link, with
        // LoginLinkObserver tags 0 and 1 for the two links; applySlices is called once, after all
        // four are added.
        SpannableTextView spannableTextView = findViewById(R.id.tv_app_login_mqj_protocol_select_text);
        Slice.Builder builder = new Slice.Builder(getResources().getString(R.string.login_mqj_protocol_sure));
        builder.textColor = 0xFF333333;
        spannableTextView.addSlice(new Slice(builder));
        // A fresh builder is made for each slice, so underline and clickListener set for one link
        // do not carry over to the plain text after it.
        builder = new Slice.Builder(getResources().getString(R.string.login_mqj_user_protocol));
        builder.textColor = 0xFF333333;
        builder.underline = true;
        builder.clickListener = new LoginLinkObserver(this, 0);
        spannableTextView.addSlice(new Slice(builder));
        builder = new Slice.Builder(getResources().getString(R.string.login_mqj_protocol_joint));
        builder.textColor = 0xFF333333;
        spannableTextView.addSlice(new Slice(builder));
        builder = new Slice.Builder(getResources().getString(R.string.login_mqj_privacy_protocol));
        builder.textColor = 0xFF333333;
        builder.underline = true;
        builder.clickListener = new LoginLinkObserver(this, 1);
        spannableTextView.addSlice(new Slice(builder));
        spannableTextView.applySlices();

        protocolSelectIcon = findViewById(R.id.tv_mqj_protocol_select_icon);
        // mqj未选中
        protocolSelected = false;
        protocolSelectIcon.setOnClickListener(new LoginActionListener(this, 0));

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        userCenterMineViewModel = new ViewModelProvider(this).get(UserCenterMineViewModel.class);

        // countdown and loginResult share LoginResultObserver, told apart by tags 1 and 0; because
        // this activity is the lifecycle owner, updates arrive only while it is active.
        loginViewModel.countdown.observe(this, new LoginResultObserver(this, 1));
        loginViewModel.loginResult.observe(this, new LoginResultObserver(this, 0));
        userCenterMineViewModel.userInfoLiveData.observe(this, new LoginActivity$5(this));

        // Skips every LoginActivity, including this one, and finishes only activities that are
        // neither destroyed nor already finishing.
        if (toMain) {
            // 结束所有页面（除登录页面）
            List<Activity> activities = ActivityManager.activities;
            if (activities != null) {
                for (Activity activity : activities) {
                    if (activity.getClass().equals(LoginActivity.class)) {
                        continue;
                    }
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Common exit used by LoginActivity$5, $6 and $7: it posts a LoginEventBusBean on
     * event_bus_login before anything else, and it is static so those helpers can pass the
     * activity in.
     */
    public static void finishLogin(LoginActivity loginActivity){

        LoginEventBusBean messageEvent = new LoginEventBusBean();
        LiveEventBus.get("event_bus_login").post(messageEvent);
        OneKeyLoginManager.b().a();
        // Routing to the main page happens only for toMain; otherwise the login screen just closes
        // and returns to whatever screen lies beneath it.
        if (loginActivity.toMain) {
            // 跳转主页
            RouteHelper.open("/view/main");
        }

        loginActivity.finish();
    }


    /**
     * 描述：检查手机号是否有效
     *
     * @return true or false
     */
    public final boolean checkPhoneValid() {
        // Stores the number from getPhoneText in phoneNumber even when validation then fails. Null
        // or empty input gets the missing-number toast, and non-empty input rejected by
        // ValidateUtil.isPhoneNumber gets the invalid-number toast; both cases return false.
        phoneNumber = phoneEditText.getPhoneText();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.login_phone_warn_message));
            return false;
        } else if (!ValidateUtil.isPhoneNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.login_phone_error_warn_message));
            return false;
        }
        return true;
    }

    /**
     * The cancel event, with quiteLogin set to true, is posted for the back key only, and the
     * result of super.onKeyDown is returned unchanged, so the base class still decides how back is
     * handled.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            LoginActionCancelEventBean messageEvent = new LoginActionCancelEventBean();
            messageEvent.setQuiteLogin(true);
            LiveEventBus.get("event_bus_cancel_login_action").post(messageEvent);
        }
        return super.onKeyDown(keyCode, event);
    }

    public final boolean isLoginRequired() {
        return false;
    }
}
