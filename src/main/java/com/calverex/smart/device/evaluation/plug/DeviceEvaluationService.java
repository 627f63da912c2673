package com.calverex.smart.device.evaluation.plug;

import android.content.Context;
import android.content.Intent;

import com.calverex.evaluation.activity.EvaluationDeviceActivity;
import com.calverex.smart.device.evaluation.plug.api.AbsDeviceEvaluationService;

/** Opens the device evaluation page for a device. */
public class DeviceEvaluationService extends AbsDeviceEvaluationService {

    @Override
    public void goToDeviceEvaluationPage(Context context, String devId) {
        Intent intent = new Intent(context, EvaluationDeviceActivity.class);
        intent.putExtra("devId", devId);
        context.startActivity(intent);
    }
}
