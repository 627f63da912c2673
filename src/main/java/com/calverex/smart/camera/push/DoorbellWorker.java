/*
 * WorkManager task that rebuilds a doorbell call intent from its input data and passes it to
 * DoorBellCallHandler's shared instance. The intent has the same shape DoorBellRegister builds for
 * the call service.
 */
package com.calverex.smart.camera.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;

public class DoorbellWorker extends Worker {

    private static final String TAG = "DoorbellWorker";

    public DoorbellWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        L.i(TAG, "DoorbellWorker doWork");
        // Uses the same keys as DoorBellRegister's bundle; a missing string input becomes null and
        // a missing start time becomes 0. Only this path adds doorbell_start_time.
        Bundle bundle = new Bundle();
        bundle.putString("devId", getInputData().getString("devId"));
        bundle.putString("extra_camera_uuid", getInputData().getString("extra_camera_uuid"));
        bundle.putString("extra_camera_type", getInputData().getString("extra_camera_type"));
        bundle.putString("msgid", getInputData().getString("msgid"));
        bundle.putString("title", getInputData().getString("title"));
        bundle.putString("content", getInputData().getString("content"));
        bundle.putLong("doorbell_start_time", getInputData().getLong("doorbell_start_time", 0));
        Intent intent = new Intent(AppUtils.getContext(), DoorBellCallService.class);
        intent.setAction("com.calverex.smart.action.router");
        intent.putExtra("url", getInputData().getString("url"));
        intent.putExtra("params", bundle);
        // Success is reported once the intent is handed over; what the handler then does has no
        // effect on the result.
        DoorBellCallHandler.getSharedInstance().onStartCommand(intent);
        return Result.success();
    }
}
