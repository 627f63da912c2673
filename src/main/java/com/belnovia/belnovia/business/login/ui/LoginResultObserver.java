/*
 * LiveData observer for the login screen. Mode 0 expects a LoginBySmsBean: it stores the token and
 * loads user info. Any other mode expects a Long countdown value and restyles the auth-code
 * button. The casts assume each instance is attached to LiveData of the matching type; a mismatch
 * throws ClassCastException.
 */
package com.belnovia.belnovia.business.login.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.model.LoginBySmsBean;

/**
 * 监听登录事件
 */
public final class LoginResultObserver implements Observer {

    /**
     * 观察模式
     */
    public final int mode;

    /**
     * 登录页面
     */
    public final LoginActivity activity;

    @Override
    public final void onChanged(Object o) {

        switch (mode) {
            case 0:
                // The loading indicator is hidden first, so it is cleared whether or not a token
                // came back.
                LoginBySmsBean result = (LoginBySmsBean) o;
                activity.hideCommonLoading();
                String token = result.getToken();
                // A successful response with a null or empty token counts as a server error, and
                // nothing is stored.
                if (TextUtils.isEmpty(token)) {
                    activity.showToast("服务器异常,请稍后再试");
                } else {
                    //将token保存到RequestConstant.token
                    RequestConstant.token = token;
                    //将token保存到SharedPreferences文件
                    SharedPreferencesHelper.getInstance(activity)
                            .putString("mingqijia_user_token", token);
                    // The token goes into RequestConstant and SharedPreferences before the
                    // user-info load starts, and loading is shown again for that second request.
                    activity.showCommonLoading();
                    activity.userCenterMineViewModel.loadUserInfo(new LoginActivity$7(activity));
                }
                break;
            //60s倒计时
            default:
                Long time = (Long) o;
                // At 0 the countdown is over: clearing smsCodeSent lets the code button send
                // again, and the button shows the resend text.
                if (time.longValue() == 0L) {
                    activity.smsCodeSent = false;
                    activity.authCodeButton.setBackgroundResource(R.drawable.common_shape_ffab1b_hollow_radius_15dp_bg);
                    activity.authCodeButton.setText(R.string.login_phone_auth_code_resend);
                    activity.authCodeButton.setTextColor(-13421773);
                } else {
                    activity.authCodeButton.setBackgroundResource(R.drawable.common_shape_999999_hollow_radius_15dp_bg);
                    // Any other value is put into the text format string; for example, 45 produces
                    // the count-down text for 45.
                    activity.authCodeButton.setText(activity.getString(R.string.login_phone_auth_code_count_down, time));
                    activity.authCodeButton.setTextColor(-10066330);
                }
                break;
        }

    }

    public LoginResultObserver(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
