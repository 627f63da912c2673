/*
 * Turns VoicePlayer events into page notifications for the clip whose id is stored as playId in
 * TrainAudioController. The start of preparation is reported as play begin; completion, stop and
 * error are reported as end, interrupted and error, and each of those three then clears playId.
 * The other events are only logged.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.player.PlayerCallback;
import com.iflytek.ys.core.util.log.Logger2;

class PlayCallback implements PlayerCallback {
    public final TrainAudioController controller;

    public PlayCallback(TrainAudioController controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepared() {
        Logger2.log("TrainAudioController", "onPrepared()");
    }

    @Override
    public void onPrepareStart() {
        Logger2.log("TrainAudioController", "onPrepareStart()");
        // playId is read when the event fires, so TrainAudioController must set it before starting
        // playback.
        TrainAudioController.getNotifier(controller).notifyPlayBegin(TrainAudioController.getPlayId(controller));
    }

    @Override
    public void onCompleted() {
        Logger2.log("TrainAudioController", "onCompleted()");
        // The notification reads playId before it is cleared; swapping these two lines would send
        // a null id to the page.
        TrainAudioController.getNotifier(controller).notifyPlayEnd(TrainAudioController.getPlayId(controller));
        TrainAudioController.setPlayId(controller, null);
    }

    @Override
    public void onSeekComplete() {
        Logger2.log("TrainAudioController", "onSeekComplete()");
    }

    @Override
    public void onStopped() {
        Logger2.log("TrainAudioController", "onStopped()");
        TrainAudioController.getNotifier(controller).notifyPlayInterrupted(TrainAudioController.getPlayId(controller));
        TrainAudioController.setPlayId(controller, null);
    }

    @Override
    public void onProgress(int currentPosition, int duration) {
        Logger2.log("TrainAudioController", "onProgress()| currentPosition= " + currentPosition + " duration= " + duration);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        Logger2.log("TrainAudioController", "onBufferingUpdate()| percent= " + percent);
    }

    @Override
    public void onBufferingStart() {
        Logger2.log("TrainAudioController", "onBufferingStart()");
    }

    @Override
    public void onBufferingEnd() {
        Logger2.log("TrainAudioController", "onBufferingEnd()");
    }

    @Override
    public void onPaused() {
        Logger2.log("TrainAudioController", "onPaused()");
    }

    @Override
    public void onResumed() {
        Logger2.log("TrainAudioController", "onResumed()");
    }

    @Override
    public void onError(int errorCode) {
        Logger2.log("TrainAudioController", "onError()| errorCode= " + errorCode);
        // The numeric player code is sent as a string, so 5 becomes "5", with a fixed description.
        TrainAudioController.getNotifier(controller).notifyPlayError(TrainAudioController.getPlayId(controller), String.valueOf(errorCode), "play error");
        TrainAudioController.setPlayId(controller, null);
    }
}
