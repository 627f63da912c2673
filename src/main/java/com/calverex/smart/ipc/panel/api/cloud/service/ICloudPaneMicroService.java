package com.calverex.smart.ipc.panel.api.cloud.service;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

/** The cloud playback page's service: its presenter, and the model of a camera answering to the presenter's handler. */
public interface ICloudPaneMicroService {
    Response<ICameraCloudPresenter> getPresenter(Context context, String devId);

    Response<ICameraCloudModel> getModel(Context context, String devId, SafeHandler handler);
}
