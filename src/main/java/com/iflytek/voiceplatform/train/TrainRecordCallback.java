/*
 * Relays AudioRecorder2 events for one recording to the page through the controller's JsNotifier.
 * A start is reported as record begin; error, reset and finish first clear the controller's
 * recordId and then notify the page, so the ended recording's id no longer matches in stopRecord.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.train.audio.RecordCallback2;
import com.iflytek.ys.core.util.log.Logger2;

class TrainRecordCallback implements RecordCallback2 {
    public final TrainAudioController controller;

    public TrainRecordCallback(TrainAudioController controller) {
        this.controller = controller;
    }

    @Override
    public void onStarted(String id) {
        TrainAudioController.getNotifier(controller).notifyRecordBegin(id);
    }

    @Override
    public void onError(String id, String errorCode) {
        TrainAudioController.setRecordId(controller, null);

        TrainAudioController.getNotifier(controller).notifyRecordError(id, errorCode, "record error");
    }

    @Override
    public void onReset(String id) {
        TrainAudioController.setRecordId(controller, null);

        Logger2.log("TrainAudioController", "onRecordCancel()| id= " + id);
        // A reset is reported to the page as a record error with code 613 and the description
        // canceled.
        TrainAudioController.getNotifier(controller).notifyRecordError(id, "613", "canceled");
    }

    @Override
    public void onFinished(String id, String filePath) {
        TrainAudioController.setRecordId(controller, null);

        TrainAudioController.getNotifier(controller).notifyRecordEnd(id, filePath);
    }
}
