package com.calverex.smart.camera.skt.api;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * One camera driven by tasks: dispatchEvent queues a task (async tasks run side by side, sync
 * ones one after another) and reports it to the callback and to the task observers.
 */
public interface ISktCamera {

    void addTaskObserver(ThingCameraTaskObserver observer);

    void removeTaskObserver(ThingCameraTaskObserver observer);

    void dispatchEvent(ThingCameraEvent event, Map<String, Object> params, boolean isAsync, ThingCameraTaskCallback callback);

    /**
     * CONNECT and PREVIEW: 2 active, 1 in progress, 0 idle; RECORD and TALK: 1 or 0; MUTE: the
     * camera's mute value.
     */
    Object getCameraStatus(ThingCameraStatus status);

    /** The executor the camera's tasks run on. */
    void setExecutor(Executor executor);

    void addP2PCameraListener(AbsP2pCameraListener listener);

    void removeP2PCameraListener(AbsP2pCameraListener listener);

    /** Hands the camera the view that draws its picture. */
    void bindCameraView(Object view);

    IThingSmartCameraP2P<?> getCamera();
}
