/*
 * Packs one of five two-argument handlers into Kotlin's Function2. The constructor stores a target
 * and a case index. invoke casts the target and both arguments to the types that case needs, then
 * calls a static method. The target plays a different role per case: a Function2 callback, an
 * activity, a React Native Callback, or one of two presenters.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import com.facebook.react.bridge.Callback;
import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity;
import com.calverex.smart.ipc.camera.rnpanel.cameramanager.TRCTCameraManager;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellVoiceManagerPresenter;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellVoiceSetPresenter;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DoorBellResultCombiner implements Function2 {
    public final int caseIndex;
    public final Object target;

    public DoorBellResultCombiner(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Per case, indexes 0 and 1 take a Boolean and a List, 2 takes two Strings, and 3 and
        // higher take a String and an Integer; a mismatch throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return DoorBellDirectCameraPresenter.notifyReplyData((Function2) this.target, (Boolean) obj, (List) obj2);
            case 1:
                return DoorBellDirectCameraActivity.onVoiceReplyDataResult((DoorBellDirectCameraActivity) this.target, (Boolean) obj, (List) obj2);
            case 2:
                return TRCTCameraManager.invokeCallbackWithResult((Callback) this.target, (String) obj, (String) obj2);
            case 3:
                return DoorbellVoiceManagerPresenter.onResult((DoorbellVoiceManagerPresenter) this.target, (String) obj, (Integer) obj2);
            default:
                return DoorbellVoiceSetPresenter.onResult((DoorbellVoiceSetPresenter) this.target, (String) obj, (Integer) obj2);
        }
    }
}
