/*
 * Adapts a Kotlin one-argument function to one of three static handlers chosen by functionId,
 * casting the stored target and the argument to the types that handler expects.
 */
package com.calverex.smart.ipc.camera.rnpanel.cameramanager;

import com.facebook.react.bridge.Callback;
import com.calverex.smart.camera.audiomanager.network.UploadHelper;
import com.calverex.smart.ipc.panelmore.model.DoorbellVoiceManagerModel;

import kotlin.jvm.functions.Function1;

public final class ForwardingFunction implements Function1 {
    public final int functionId;
    public final Object target;

    public ForwardingFunction(final Object o, final int functionId) {
        this.functionId = functionId;
        this.target = o;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.functionId) {
            case 0: {
                return TRCTCameraManager.invokeCallbackWithString((Callback)this.target, (String)o);
            }
            case 1: {
                return TRCTCameraManager.invokeCallbackWithStringResult((Callback)this.target, (String)o);
            }
            // Every id other than 0 and 1 lands here, so the target and argument must be the voice
            // model and upload data, or the casts throw.
            default: {
                return DoorbellVoiceManagerModel.onAudioUploadResult((DoorbellVoiceManagerModel)this.target, (UploadHelper.AudioUploadData)o);
            }
        }
    }
}
