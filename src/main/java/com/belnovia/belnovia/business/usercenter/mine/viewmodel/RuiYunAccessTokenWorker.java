/*
 * Background WorkManager job that fetches an access token synchronously and, when the server
 * accepts the request, opens a web page built from that token in the app's top activity. The top
 * activity is looked up before the request, the blocking Retrofit call runs on the worker's
 * thread, and the page is opened by posting back to that activity's UI thread. A network
 * IOException shows the login-failed dialog and fails the work. Every other outcome, including a
 * null body or a non-zero code, reports success without opening anything.
 */
package com.belnovia.belnovia.business.usercenter.mine.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.usercenter.mine.api.UserCenterApi;
import com.belnovia.belnovia.business.usercenter.mine.model.InsuranceTokenBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 文 件 名: RuiYunAccessTokenWorker
 * 描    述: 用于表示一个在后台运行的工作作业的定义，获取access token，然后打开链接
 */
public class RuiYunAccessTokenWorker extends Worker {
    public RuiYunAccessTokenWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Only builds the call; nothing is sent until execute below.
        Call<GeneralEntity<InsuranceTokenBean>> result = ApiPrimary.create(UserCenterApi.class).getAccessToken();
        // Captured once before the request, so the page opens in whichever activity was on top
        // when the work started.
        final Activity activity = ActivityManager.getInstance().getTopActivity();
        try {
            // execute blocks until the response arrives, which is acceptable here because
            // WorkManager runs doWork off the main thread.
            Response<GeneralEntity<InsuranceTokenBean>> response = result.execute();
            GeneralEntity<InsuranceTokenBean> body = response.body();
            if (body != null) {
                // Code 0 counts as success; if any of the three conditions fails, nothing opens
                // and the work still ends in success.
                if (body.code == 0 && body.data != null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Starting an activity has to happen on the UI thread, hence
                            // runOnUiThread. The token is appended directly to weixinAuthorizeUrl,
                            // followed by expires_in and from; for example, token abc, 7200 and
                            // app produce ...abc&expires_in=7200&from=app.
                            WebActivityJumpProxy.openUrl(activity, H5Path.weixinAuthorizeUrl + body.data.getAccessToken()
                                    + "&expires_in=" + body.data.getExpiresIn() + "&from=" + body.data.getFrom());
                        }
                    });
                }
            }
        } catch (IOException e) {
            if (activity != null) {
                CheckLoginUtil.showLoginFailedDialog(activity);
            }
            // Only an IOException leads to failure.
            return Result.failure();
        }
        return Result.success();
    }
}
