package com.calverex.smart.camera.skt.api.msg;

import com.calverex.smart.camera.skt.api.ITaskObserver;
import com.calverex.smart.camera.skt.api.ThingCameraEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A task posted to a camera's office: the device and event, its named parameters, whether it may
 * run beside other tasks (isAsync), who hears its progress (observerProxy), the camera it works on
 * and the executor its work runs on.
 */
public class EventMsg {
    public final String devId;
    public final ThingCameraEvent event;
    public final Map<String, Object> params;
    public final boolean isAsync;
    public final ITaskObserver observerProxy;
    public final ICameraHolder cameraHolder;
    public final Executor executor;

    public EventMsg(String devId, ThingCameraEvent event, Map<String, Object> params, boolean isAsync,
                    ITaskObserver observerProxy, ICameraHolder cameraHolder, Executor executor) {
        this.devId = devId;
        this.event = event;
        this.params = params == null ? new HashMap<>() : params;
        this.isAsync = isAsync;
        this.observerProxy = observerProxy;
        this.cameraHolder = cameraHolder;
        this.executor = executor;
    }
}
