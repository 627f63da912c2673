package com.calverex.smart.camera.panelimpl.cloud;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.service.ICloudPaneMicroService;

/** The cloud playback service used when no module registers its own: the camera cloud's presenter and model. */
public class DefaultICloudPaneMicroServiceImpl implements ICloudPaneMicroService {
    @Override
    public Response<ICameraCloudPresenter> getPresenter(Context context, String devId) {
        return new Response<>(new CameraCloudPresenter(context, devId));
    }

    @Override
    public Response<ICameraCloudModel> getModel(Context context, String devId, SafeHandler handler) {
        return new Response<>(new CameraCloudModel(context, devId, handler));
    }
}
