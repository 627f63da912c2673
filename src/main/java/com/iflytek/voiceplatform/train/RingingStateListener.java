/*
 * Reacts to phone call state changes during training. When the phone starts ringing while the
 * controller's recorder is active, the recording is reset. Idle and off-hook states are ignored.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.ys.core.util.log.Logger2;

class RingingStateListener implements PhoneCallCallback {
    public final TrainAudioController controller;

    public RingingStateListener(TrainAudioController controller) {
        this.controller = controller;
    }

    @Override
    public void onCallIdle(String phoneNumber) {

    }

    @Override
    public void onCallOffhook(String phoneNumber) {

    }

    @Override
    public void onCallRinging(String phoneNumber) {
        Logger2.log("TrainAudioController", "onStateRinging()" +
                "| isRecording = " + TrainAudioController.getRecorder(controller).isRecorderActive());
        // 如果正在录音，则复位录音
        if (TrainAudioController.getRecorder(controller).isRecorderActive()) {
            TrainAudioController.getRecorder(controller).resetRecord2();
        }
    }
}
