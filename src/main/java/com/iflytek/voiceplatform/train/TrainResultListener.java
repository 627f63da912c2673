/*
 * Turns the JSON reply of an audio upload into one notification on the controller's notifier,
 * tagged with the record id given at construction. A null reply, an unparsable reply and a reply
 * whose base response is not successful all go through onError. Each reply therefore ends in
 * exactly one of notifyUploadError or notifyUploadSuccess.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.request.BaseResponse2;
import com.iflytek.voiceplatform.request.BaseResponseParser;
import com.iflytek.ys.core.resultlistener.ResultListener2;

import org.json.JSONObject;

class TrainResultListener implements ResultListener2<JSONObject> {
    public final TrainAudioController controller;
    private String mRecordId;

    public TrainResultListener(TrainAudioController controller, String recordId) {
        this.controller = controller;
        mRecordId = recordId;
    }

    @Override
    public void onError(String errorCode, String errorMsg, long costTime) {
        TrainAudioController.getNotifier(controller).notifyUploadError(mRecordId, errorCode, errorMsg);

    }

    @Override
    public void onResult(JSONObject jsonObject, long costTime) {
        if (jsonObject == null) {
            onError("600106", "", costTime);
            return;
        }

        BaseResponse2 baseRsp = BaseResponseParser.parse(jsonObject);
        if (baseRsp == null) {
            onError("600106", "", costTime);
            return;
        }

        if (!baseRsp.isSuccess()) {
            onError(baseRsp.getRetCode(), baseRsp.getDesc(), costTime);
            return;
        }

        // The uploaded audio's address is read from the top-level audio_url field of the raw
        // reply, not from the parsed base response.
        String audioUrl = jsonObject.optString("audio_url");

        TrainAudioController.getNotifier(controller).notifyUploadSuccess(mRecordId, audioUrl);

    }

}
