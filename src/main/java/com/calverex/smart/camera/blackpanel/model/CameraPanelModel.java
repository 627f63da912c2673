package com.calverex.smart.camera.blackpanel.model;

import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The camera live panel's model: the camera's P2P session (connect, preview), its talk-back and
 * its sound. Each answer comes back on the main thread.
 */
public class CameraPanelModel extends BaseCameraModel {
    private boolean playing;
    private boolean talking;
    private int mute = 1;

    public CameraPanelModel(String devId) {
        super(devId);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isTalking() {
        return talking;
    }

    public boolean isMute() {
        return mute == 1;
    }

    public void generateMonitor(Object view) {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.generateCameraView(view);
        }
    }

    public void connect(Function0<Unit> success, Function0<Unit> fail) {
        if (mThingSmartCamera == null) {
            ui(fail);
            return;
        }
        mThingSmartCamera.connect(getDevId(), callBack(success, fail, null));
    }

    public void startPlay(Function0<Unit> success, Function0<Unit> fail) {
        if (mThingSmartCamera == null) {
            ui(fail);
            return;
        }
        mThingSmartCamera.startPreview(callBack(success, fail, () -> playing = true));
    }

    public void stopPlay() {
        if (mThingSmartCamera != null && playing) {
            playing = false;
            mThingSmartCamera.stopPreview(null);
        }
    }

    public void startTalk(Function0<Unit> success, Function0<Unit> fail) {
        if (mThingSmartCamera == null) {
            ui(fail);
            return;
        }
        mThingSmartCamera.startAudioTalk(callBack(success, fail, () -> talking = true));
    }

    public void stopTalk(Function0<Unit> done) {
        if (mThingSmartCamera == null || !talking) {
            ui(done);
            return;
        }
        mThingSmartCamera.stopAudioTalk(callBack(done, done, () -> talking = false));
    }

    /** Turns the camera's sound off (1) or on (0). */
    public void setMute(int value, Function0<Unit> success, Function0<Unit> fail) {
        if (mThingSmartCamera == null) {
            ui(fail);
            return;
        }
        mThingSmartCamera.setMute(value, callBack(success, fail, () -> mute = value));
    }

    public void disconnect() {
        if (mThingSmartCamera != null && mThingSmartCamera.isConnecting()) {
            mThingSmartCamera.disconnect(null);
        }
    }

    private OperationDelegateCallBack callBack(Function0<Unit> success, Function0<Unit> fail, Runnable onSuccess) {
        return new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (onSuccess != null) {
                    onSuccess.run();
                }
                ui(success);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                ui(fail);
            }
        };
    }

    private static void ui(Function0<Unit> action) {
        if (action != null) {
            ThreadEnv.ui().execute(action::invoke);
        }
    }
}
