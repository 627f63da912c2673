/*
 * Wraps an optional OperationDelegateCallBack for one module action on one device. Each success or
 * failure is forwarded to the delegate, then a ThingCameraL entry tagged ThingSmartCameraP2P is
 * written. The entry carries the module, action, a result code and the device id. Logging happens
 * whether or not a delegate was given.
 */
package com.calverex.smart.camera.middleware;

import com.calverex.smart.camera.base.log.ThingCameraL;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsConnectCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModuleConnectCallBack extends AbsConnectCallBack {

    @Nullable
    public final OperationDelegateCallBack delegate;

    @NotNull
    public final String module;

    @NotNull
    public final String action;

    @NotNull
    public final String devId;

    @NotNull
    public final String tag;

    public ModuleConnectCallBack(@Nullable OperationDelegateCallBack delegate, @NotNull String module, @NotNull String action, @NotNull String devId) {
        this.delegate = delegate;
        this.module = module;
        this.action = action;
        this.devId = devId;
        this.tag = "ThingSmartCameraP2P";
    }

    @Override // com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsConnectCallBack, com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
    public void onFailure(int sessionId, int requestId, int errCode) {
        OperationDelegateCallBack operationDelegateCallBack = this.delegate;
        if (operationDelegateCallBack != null) {
            // The delegate is called before logging, so an exception thrown by it skips the log
            // entry.
            operationDelegateCallBack.onFailure(sessionId, requestId, errCode);
        }
        // Failures log errCode as the result code and add a further argument built by a_2.m from
        // the session id.
        ThingCameraL.i(this.tag, this.module, this.action, String.valueOf(errCode), "devId_" + this.devId, kotlin.collections.a_2.m("sessionId_", sessionId));
    }

    @Override
    public boolean isIntercept() {
        OperationDelegateCallBack operationDelegateCallBack = this.delegate;
        // The delegate decides interception only when it is itself an AbsConnectCallBack; a null
        // or plain delegate gives false.
        if (operationDelegateCallBack instanceof AbsConnectCallBack) {
            return ((AbsConnectCallBack) operationDelegateCallBack).isIntercept();
        }
        return false;
    }

    @Override // com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsConnectCallBack, com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
    public void onSuccess(int sessionId, int requestId, @Nullable String data) {
        OperationDelegateCallBack operationDelegateCallBack = this.delegate;
        if (operationDelegateCallBack != null) {
            operationDelegateCallBack.onSuccess(sessionId, requestId, data);
        }
        // Successes log the code 0 and omit the session id and the data.
        ThingCameraL.i(this.tag, this.module, this.action, "0", "devId_" + this.devId);
    }
}
