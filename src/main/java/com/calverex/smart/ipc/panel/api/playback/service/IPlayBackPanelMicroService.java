package com.calverex.smart.ipc.panel.api.playback.service;

import com.calverex.smart.ipc.panel.api.base.mircoservice.Response;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackModel;

/** The SD playback page's service: it gives the model of a camera. */
public interface IPlayBackPanelMicroService {
    Response<IPlayBackModel> getModel(String devId);
}
