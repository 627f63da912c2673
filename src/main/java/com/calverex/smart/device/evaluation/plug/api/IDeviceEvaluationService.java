package com.calverex.smart.device.evaluation.plug.api;

import android.content.Context;

/** The device evaluation plugin as the device settings page calls it. */
public interface IDeviceEvaluationService {
    /** Opens the page on which the user rates the device. */
    void goToDeviceEvaluationPage(Context context, String devId);
}
