/*
 * Wraps one of three zero-argument callbacks behind Kotlin's Function0. The constructor stores a
 * target object and a case index. invoke casts the target to the type that case expects, forwards
 * it to a static method and returns that method's result.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import com.facebook.react.bridge.Callback;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.smart.ipc.camera.rnpanel.cameramanager.TRCTCameraManager;
import com.calverex.smart.plugin.tunicallmanager.TUniCallManager;

import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    public final int caseIndex;
    public final Object target;

    public CallbackInvoker(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Indexes other than 0 and 1 take the default branch; a target of the wrong type throws
        // ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return DoorBellDirectCameraPanelModel.postUiCallback((Function0) this.target);
            case 1:
                return TRCTCameraManager.invokeCallback((Callback) this.target);
            default:
                return TUniCallManager.onLaunchCallSucceeded((ITUNIChannelCallback) this.target);
        }
    }
}
