package com.calverex.smart.camera.panelimpl.playback;

import com.calverex.smart.camera.panelimpl.playback.model.PlayBackPanelModel;
import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackModel;
import com.calverex.smart.ipc.panel.api.playback.service.IPlayBackPanelMicroService;

/** The playback service used when no module registers its own: the camera's SD playback model. */
public class DefaultIPlayBackPanelMicroServiceImpl implements IPlayBackPanelMicroService {
    @Override
    public Response<IPlayBackModel> getModel(String devId) {
        return new Response<>(new PlayBackPanelModel(devId));
    }
}
