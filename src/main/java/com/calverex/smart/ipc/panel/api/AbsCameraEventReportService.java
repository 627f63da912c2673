package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;

import java.util.Map;

/** Reports what users do with the camera's value-added services (cloud storage, inspection). */
public abstract class AbsCameraEventReportService extends MicroService {
    public abstract void sendVASStatEvent(Map<String, Object> map);
}
