/*
 * WorkManager job that asks the server to create TuYa info for a home, user type and uid taken
 * from its input data. On a reply with code 0 and data, it stores the returned TyHomeId in shared
 * preferences and posts the uid on the event_key_tu_ya_login_result event, then returns success.
 * Every other outcome posts an empty string on that event and returns failure, so WorkManager does
 * not retry.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.entity.GeneralEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.wisdomkitchen.home.api.SmartKitchenApi;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.KitchenHomeListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.TuYaCreateInfoRequestForm;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class CreateTuYaAccountWorker extends Worker {

    public CreateTuYaAccountWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        // Each missing input key yields null, which is set on the form unchanged.
        String homeId = data.getString("home_id");
        String userType = data.getString("user_type");
        String uid = data.getString("uid");
        SmartKitchenApi homeApi = ApiPrimary.create(SmartKitchenApi.class);
        TuYaCreateInfoRequestForm requestForm =
                new TuYaCreateInfoRequestForm();
        requestForm.setHomeId(homeId);
        requestForm.setUserType(userType);
        requestForm.setUid(uid);
        Call<GeneralEntity<KitchenHomeListBean.KitchenHomeBean>> kitchenHomeInfoCall =
                homeApi.createTuYaInfo(requestForm);
        try {
            // execute() blocks, which is fine because WorkManager calls doWork on a background
            // thread.
            Response<GeneralEntity<KitchenHomeListBean.KitchenHomeBean>> response = kitchenHomeInfoCall.execute();
            // Retrofit gives a null body for non-2xx responses, so HTTP errors fall through to the
            // failure branch below.
            GeneralEntity<KitchenHomeListBean.KitchenHomeBean> entity = response.body();
            if (entity != null) {
                if (entity.code == 0) {
                    if (entity.data != null) {
                        // 存
                        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getApplicationContext());
                        // The id is stored under tuya_home_id_key before the uid is posted, so
                        // listeners are told only after the write call.
                        helper.putLong("tuya_home_id_key",
                                entity.data.getTyHomeId());
                        LiveEventBus.get("event_key_tu_ya_login_result")
                                .post(uid);
                        return Result.success();
                    }
                }
            }
            // Reached when the body is null, the code is not 0 or the data is null. The empty
            // string is the failure signal, set apart from the uid posted on success.
            LiveEventBus.get("event_key_tu_ya_login_result")
                    .post("");
        } catch (IOException e) {
            // A network or IO failure sends the same empty-string signal, then drops to failure
            // instead of retry.
            LiveEventBus.get("event_key_tu_ya_login_result")
                    .post("");
        }
        return Result.failure();
    }
}
