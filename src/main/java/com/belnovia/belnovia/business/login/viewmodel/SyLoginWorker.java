/*
 * WorkManager worker that finishes a one-tap login. It reads an ISP token from the input key
 * "token", sends a quick-login request synchronously on the worker thread, stores the returned
 * user token in RequestConstant and SharedPreferences, and posts a login event on
 * "event_bus_login". UI work is posted to the current top activity's UI thread, and skipped when
 * there is none. It returns success only for a response with code 0 and a non-empty token; every
 * other outcome, including an IOException, returns failure.
 */
package com.belnovia.belnovia.business.login.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.entity.GeneralEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.login.api.LoginApi;
import com.belnovia.belnovia.business.login.api.SyLoginForm;
import com.belnovia.belnovia.business.login.model.LoginBySmsBean;

import java.io.IOException;

import retrofit2.Call;

/**
 * 本机号码一键登录执行接口Worker
 */
public class SyLoginWorker extends Worker {

    public SyLoginWorker(@NonNull Context context,
                         @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // 拿到输入数据
        String token = getInputData().getString("token");
        // The form is built like the SMS login form, adding a stored partner id when there is one.
        LoginApi loginApi = ApiPrimary.create(LoginApi.class);
        SyLoginForm form = new SyLoginForm();
        form.setIspToken(token);
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getApplicationContext());
        String partnerId = helper.getString("sp_key_partnerid");
        if (!TextUtils.isEmpty(partnerId)) {
            form.setPartnerId(partnerId);
        }
        Call<GeneralEntity<LoginBySmsBean>> call = loginApi.quickLogin(form);
        // The top activity is captured before the request; if it is null, the UI steps are skipped
        // but the token is still stored on success.
        Activity activity = ActivityManager.getInstance().getTopActivity();
        try {
            // execute() blocks, which is allowed here because doWork runs off the main thread;
            // Retrofit returns a null body for non-2xx responses, and that counts as failure
            // below.
            GeneralEntity<LoginBySmsBean> result = call.execute().body();
            if (activity != null) {
                // This runs right after a response arrives, before the result is checked, so it
                // happens on both success and failure.
                activity.runOnUiThread(() -> OneKeyLoginManager.b().c());
            }
            // Any one of these conditions fails the login; for example, code 0 with an empty
            // token, or code 1 with data.
            if (result == null || result.code != 0 || result.data == null || TextUtils.isEmpty(result.data.getToken())) {
                if (activity != null) {
                    activity.runOnUiThread(() -> CheckLoginUtil.showLoginFailedDialog(activity));
                }
                return Result.failure();
            }
            RequestConstant.token = result.data.getToken();
            // As in loginBySms, the partner id is cleared only after a successful login.
            if (!TextUtils.isEmpty(partnerId)) {
                SharedPreferencesHelper.getInstance(getApplicationContext()).putString("sp_key_partnerid", "");
            }
            SharedPreferencesHelper.getInstance(getApplicationContext())
                    .putString("mingqijia_user_token", result.data.getToken());
            LoginEventBusBean loginEventBusBean = new LoginEventBusBean();
            // The bean carries no fields here; observers of this key are only told that a login
            // happened.
            LiveEventBus.get("event_bus_login").post(loginEventBusBean);
            OneKeyLoginManager.b().a();
            return Result.success();
        } catch (IOException e) {
            // A network error follows the same path as a bad response: both UI steps are posted in
            // order, then failure is returned.
            if (activity != null) {
                activity.runOnUiThread(() -> OneKeyLoginManager.b().c());
                activity.runOnUiThread(() -> CheckLoginUtil.showLoginFailedDialog(activity));
            }
            return Result.failure();
        }
    }
}
