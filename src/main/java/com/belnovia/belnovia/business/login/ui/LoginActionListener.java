/*
 * Handles taps on the login screen and uses mode to decide what each tap does: 0 toggles the
 * protocol checkbox, 1 and 2 clear the phone and code fields, 3 requests an SMS code and starts a
 * countdown, and any other value submits SMS login. It reads and writes LoginActivity's public
 * fields (protocolSelected, smsCodeSent, phoneNumber, smsAuthCode) directly, so the activity must
 * keep those current before a click arrives. Network work goes through the activity's
 * LoginViewModel; countdown ticks are written into its countdown LiveData, and the login result
 * comes back through loginResult.
 */
package com.belnovia.belnovia.business.login.ui;

import android.text.TextUtils;
import android.view.View;

import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.api.LoginBySmsForm;
import com.belnovia.belnovia.business.login.api.SmsAuthCodeForm;
import com.belnovia.belnovia.business.login.viewmodel.LoginViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

/**
 * LoginActivity里的点击事件
 */
public final class LoginActionListener implements View.OnClickListener {

    /**
     * 点击事件
     */
    public final int mode;

    /**
     * 登录页面
     */
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        // mode is fixed when the listener is built, so each view gets its own instance; any value
        // outside 0 to 3 falls through to the login branch.
        switch (mode) {
            //勾选或取消勾选协议
            case 0:
                // The flag and the icon are always switched together, so the icon shows the state
                // that the login branch checks.
                if (activity.protocolSelected) {
                    activity.protocolSelected = false;
                    activity.protocolSelectIcon.setImageResource(R.drawable.app_ic_login_un_check);
                } else {
                    activity.protocolSelected = true;
                    activity.protocolSelectIcon.setImageResource(R.drawable.app_ic_login_check);
                }
                break;
            //清除手机号输入内容
            case 1:
                activity.phoneEditText.setText("");
                break;

            //清除验证码输入内容
            case 2:
                activity.smsCodeEditText.setText("");
                break;

            //点击获取验证码按钮
            case 3:
                //避免重复获取验证码
                if (activity.smsCodeSent) {
                    // While smsCodeSent is true, a repeat tap does nothing; the flag is cleared
                    // only when the countdown value reaches 0.
                    return;
                }
                //检查手机号是否合法
                if (!activity.checkPhoneValid()) {
                    // An invalid number ends the click before any tracking, request or countdown.
                    return;
                }
                new SensorsHelper().track2("GetCode");
                //创建发送短信验证码的Form
                SmsAuthCodeForm smsAuthCodeForm = new SmsAuthCodeForm();
                smsAuthCodeForm.setPhone(activity.phoneNumber);
                smsAuthCodeForm.setScene("register_login");
                // The request is asynchronous, so the countdown below starts whether or not the
                // send later succeeds.
                activity.loginViewModel.sendSmsCode(smsAuthCodeForm, new LoginActivity$3(activity),
                        new LoginActivity$4(activity));
                //60s倒计时
                LoginViewModel loginViewModel = activity.loginViewModel;
                // intervalRange(0, 61, 0, 1s) emits 0 through 60, one per second, starting at
                // once, so countdown receives 60, 59, … 0. For example, tick 15 sets 45.
                // AutoDispose ends the subscription together with the ViewModel.
                Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                        .compose(RxSchedulersUtils.flowableSchedulers())
                        .doOnNext(count -> loginViewModel.countdown.setValue(60 - count))
                        .as(AutoDispose.autoDisposable(loginViewModel)).subscribe();
                // Set right after the timer starts, so repeat taps during the 60 seconds are
                // ignored even if the SMS request fails.
                activity.smsCodeSent = true;
                break;

            //点击登录按钮(短信登录)
            default:
                //判断协议是否选中
                if (activity.protocolSelected) {
                    //检查手机号是否合法
                    if (activity.checkPhoneValid()) {
                        //检查验证码是否为空
                        boolean checkLoginAuthCodeEmpty = false;
                        // The checks run in order: empty code, then fewer than 6 characters. Only
                        // a code of 6 or more characters sets the flag to true and allows login.
                        if (TextUtils.isEmpty(activity.smsAuthCode)) {
                            activity.showToast(activity.getResources().getString(R.string.login_sms_auth_code_warn_message));
                        } else if (activity.smsAuthCode.length() < 6) {
                            activity.showToast(activity.getResources().getString(R.string.login_sms_auth_code_error_message));
                        } else {
                            checkLoginAuthCodeEmpty = true;
                        }
                        if (checkLoginAuthCodeEmpty) {
                            //短信登录
                            LoginBySmsForm loginBySmsForm = new LoginBySmsForm();
                            loginBySmsForm.setPhone(activity.phoneNumber);
                            loginBySmsForm.setSmsCode(activity.smsAuthCode);
                            // Loading is shown before the request. LoginLinkObserver with mode 2
                            // only handles failure, where it hides the loading. On success, the
                            // result goes into loginResult.
                            activity.showCommonLoading();
                            activity.loginViewModel.loginBySms(loginBySmsForm, new LoginLinkObserver(activity, 2));

                            // The click is tracked after the request starts, whatever its outcome.
                            SensorsHelper sensorsHelper = new SensorsHelper();
                            sensorsHelper.add("page_title", activity.getString(R.string.title_app_activity_login));
                            sensorsHelper.add("login_type", activity.getString(R.string.sens_login_sms));
                            sensorsHelper.track2("LoginButtonClick");
                        }
                    }
                } else {
                    // Without the protocol box checked, the phone and code are not checked at all.
                    activity.showToast("请先阅读并同意协议");
                }
                break;
        }

    }

    /**
     * mode picks the onClick branch; the activity reference is held for the listener's lifetime.
     */
    public LoginActionListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
