package com.calverex.smart.ipc.camera.rnpanel.cameraplayer;

import android.view.View;

import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.ipc.camera.rnpanel.multicamera.RNCameraLinker;
import com.facebook.react.bridge.ReactContext;

/** Binds the monitor a React Native camera view makes to the camera devId. */
public class TRCTCreateVideoViewCallback extends AbsVideoViewCallback {
    private final String devId;

    public TRCTCreateVideoViewCallback(String devId, ReactContext reactContext, IThingIPCDpHelper dpHelper) {
        this.devId = devId;
    }

    @Override
    public void onCreated(Object view) {
        if (view instanceof View) {
            RNCameraLinker.getInstance().bindView2Camera(devId, (View) view);
        }
    }
}
