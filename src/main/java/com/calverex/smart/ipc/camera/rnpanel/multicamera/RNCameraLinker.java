package com.calverex.smart.ipc.camera.rnpanel.multicamera;

import android.view.View;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;

import java.util.HashMap;
import java.util.Map;

/** Keeps one P2P camera per device for the React Native camera panels and binds their views to it. */
public class RNCameraLinker {
    private static final RNCameraLinker INSTANCE = new RNCameraLinker();
    private final Map<String, IThingSmartCameraP2P<Object>> cameras = new HashMap<>();

    public static RNCameraLinker getInstance() {
        return INSTANCE;
    }

    /** The camera of devId, made on first use; null when the device is not known. */
    public synchronized IThingSmartCameraP2P<Object> getCamera(String devId) {
        if (devId == null || devId.isEmpty()) {
            return null;
        }
        IThingSmartCameraP2P<Object> camera = cameras.get(devId);
        if (camera == null) {
            camera = UICameraFactory.createCameraP2P(devId);
            if (camera != null) {
                cameras.put(devId, camera);
            }
        }
        return camera;
    }

    /** Makes view the one the camera devId draws on. */
    public void bindView2Camera(String devId, View view) {
        IThingSmartCameraP2P<Object> camera = getCamera(devId);
        if (camera != null && view != null) {
            camera.generateCameraView(view);
        }
    }

    /** Adds a listener to the camera devId; a null listener only makes sure the camera exists. */
    public void registerOnP2PCameraListener(String devId, OnP2PCameraListener listener) {
        IThingSmartCameraP2P<Object> camera = getCamera(devId);
        if (camera != null && listener != null) {
            camera.registerP2PCameraListener(listener);
        }
    }
}
