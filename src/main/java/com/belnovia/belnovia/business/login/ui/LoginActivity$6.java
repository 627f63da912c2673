/*
 * Completes login once the IUidLoginCallback reports back. On success it re-registers for push
 * with the argument "0" and stores the user's uid in shared preferences before calling
 * finishLogin; on error it calls finishLogin straight away, so both outcomes close the login
 * screen.
 */
package com.belnovia.belnovia.business.login.ui;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.belnovia.belnovia.business.wisdomkitchen.home.push.TuYaPushManager;

class LoginActivity$6 implements IUidLoginCallback {
    public final LoginActivity activity;

    public LoginActivity$6(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(User user, long l) {
        //登录成功后重新注册涂鸦的推送
        TuYaPushManager.registerPushDevice("0");
        SharedPreferencesHelper.getInstance(activity).putString("tuya_user_id_key", user.getUid());
        LoginActivity.finishLogin(activity);
    }

    @Override
    public final void onError(String errorCode, String error) {
        LoginActivity.finishLogin(activity);
    }


}
