package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;

import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn;
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut;

import java.util.Map;

/** Reports what users do with the camera's value-added services (cloud storage, inspection). */
public abstract class AbsCameraEventReportService extends MicroService {
    public abstract void sendVASStatEvent(Map<String, Object> map);

    /** A timed event starts. */
    public abstract void trackEventIn(TimeTrackEventIn event);

    /** Timed events end. */
    public abstract void trackEventOut(TrackEventOut event);

    /** Timed events under these names are dropped without being reported. */
    public abstract void removeTrackEvent(String... eventNames);
}
