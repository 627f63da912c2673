/*
 * WorkManager job that sends one leave-home report for the ssid passed in its input data. It turns
 * the HTTP outcome into a WorkManager result: success or retry.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.api.RangeHoodApi;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class ReportLeaveHomeWorker extends Worker {

    public ReportLeaveHomeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Input data must carry the ssid under key_secret_report_leave_home. If the key is
        // missing, getString yields null and the request goes out with a null ssid.
        Data data = getInputData();
        String ssid = data.getString("key_secret_report_leave_home");
        RangeHoodApi homeApi = ApiPrimary.create(RangeHoodApi.class);
        GasCookerLeaveHomeRequestForm reportLeaveHomeRequestForm =
                new GasCookerLeaveHomeRequestForm();
        reportLeaveHomeRequestForm.setSsid(ssid);
        Call<GeneralEntity<BaseBean>> setCookerLeaveHomeCall =
                homeApi.setCookerLeaveHomeCall(reportLeaveHomeRequestForm);
        try {
            // execute() runs the call synchronously, which fits here because WorkManager calls
            // doWork on a background thread.
            Response<GeneralEntity<BaseBean>> response = setCookerLeaveHomeCall.execute();
            // Only the HTTP status is checked, so any 2xx response counts as success whatever its
            // body holds.
            if (!response.isSuccessful()) {
                return ListenableWorker.Result.retry();
            }
        } catch (IOException e) {
            e.toString();
            return ListenableWorker.Result.retry();
        }
        // Retry is returned after an IOException or an error response, so WorkManager retries
        // this report.
        return ListenableWorker.Result.success();
    }
}
