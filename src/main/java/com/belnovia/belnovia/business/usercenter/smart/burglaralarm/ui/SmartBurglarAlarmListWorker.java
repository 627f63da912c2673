/*
 * WorkManager job that requests the device status synchronously. When the response body has code 0
 * and data, it posts DeviceStatusNavigationTask to the top activity's UI thread. An IOException
 * shows the login-failed dialog on that activity, if there is one, and fails the work.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.api.SmartBurglarAlarmApi;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model.DevicesStatusBean;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

//智能安防设备连接后的router
public class SmartBurglarAlarmListWorker extends Worker {

    public SmartBurglarAlarmListWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Call<GeneralEntity<DevicesStatusBean>> call = ApiPrimary.create(SmartBurglarAlarmApi.class).checkStatusCall();
        // Read before the request, so any navigation targets the activity that was on top when the
        // work began; when it is null, nothing is shown.
        Activity activity = ActivityManager.getInstance().getTopActivity();
        try {
            // execute blocks the worker's background thread, which is why navigation is posted
            // with runOnUiThread.
            Response<GeneralEntity<DevicesStatusBean>> response = call.execute();
            GeneralEntity<DevicesStatusBean> entity = response.body();
            if (entity != null) {
                // A non-zero code, missing data or no top activity skips navigation but still
                // returns success, so WorkManager does not retry.
                if (entity.code == 0 && entity.data != null && activity != null) {
                    activity.runOnUiThread(new DeviceStatusNavigationTask(entity));
                }
            }
            return Result.success();
        } catch (IOException e) {
            // 提示登录失效
            if (activity != null) {
                CheckLoginUtil.showLoginFailedDialog(activity);
            }
            return Result.failure();
        }
    }
}
