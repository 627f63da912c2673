/*
 * Adapts six static conversions to Kotlin's single-argument function type, so callers can pass a
 * shared constant wherever a Function1 is expected. Each constant carries a case index fixed at
 * construction. invoke switches on that index, casts the argument, forwards it to one static
 * method in another class and returns that method's result unchanged. Cases 3 to 5 take a Float
 * progress value.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import com.calverex.smart.call.module.api.bean.ThingCallError;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.panelimpl.doorbell.bean.AudioBeanExtendKt;
import com.calverex.smart.camera.panelimpl.screen.RTCPushMessageReceiver;
import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity;
import com.calverex.smart.ipc.panelmore.model.DoorbellVoiceManagerModel;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellVoiceManagerPresenter;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellVoiceSetPresenter;

import kotlin.jvm.functions.Function1;

public final class DoorBellValueMapper implements Function1 {
    public static final DoorBellValueMapper TRANSFORM_AUDIO_BEAN = new DoorBellValueMapper(0);
    public static final DoorBellValueMapper CALL_ERROR = new DoorBellValueMapper(1);
    public static final DoorBellValueMapper ACTIVITY_AUDIO_BEAN = new DoorBellValueMapper(2);
    public static final DoorBellValueMapper MANAGER_MODEL_PROGRESS = new DoorBellValueMapper(3);
    public static final DoorBellValueMapper MANAGER_PRESENTER_PROGRESS = new DoorBellValueMapper(4);
    public static final DoorBellValueMapper SET_PRESENTER_PROGRESS = new DoorBellValueMapper(5);
    /**
     * Selects the branch in invoke; any value other than 0 to 4 falls through to the default
     * branch, so index 5 and any out-of-range index both reach DoorbellVoiceSetPresenter.
     */
    public final int caseIndex;

    public DoorBellValueMapper(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the selected case throws ClassCastException at the
        // cast, before the target method runs.
        switch (this.caseIndex) {
            case 0:
                return AudioBeanExtendKt.transform((AudioBean) obj);
            case 1:
                return RTCPushMessageReceiver.onCallError((ThingCallError) obj);
            case 2:
                // This cast targets the panel API AudioBean, a different class from the
                // audiomanager AudioBean imported at the top, which case 0 uses.
                return DoorBellDirectCameraActivity.passThroughAudioBean((com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean) obj);
            case 3:
                return DoorbellVoiceManagerModel.ignoreUploadProgress((Float) obj);
            case 4:
                return DoorbellVoiceManagerPresenter.onDownloadProgress((Float) obj);
            default:
                return DoorbellVoiceSetPresenter.onDownloadProgress((Float) obj);
        }
    }
}
