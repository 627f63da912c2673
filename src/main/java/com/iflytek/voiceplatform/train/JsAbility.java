/*
 * Receives calls from the training web page, either directly through the JavaScript interface
 * methods or through JsActionDispatcher, and turns each JSON payload into a TrainController call,
 * a reply through JsNotifier, or an event for the ITrainListener. Every method that reads a
 * payload logs it, parses it, and silently returns when it is empty or not valid JSON, so the page
 * gets no reply in that case. File paths and tokens arrive hex-encoded and are decoded before use,
 * mirroring the encoding JsNotifier applies to outgoing values. If setInitParams hasn't run when
 * the page asks for its init parameters, the page receives an empty user id and token and the
 * default mode.
 */
package com.iflytek.voiceplatform.train;

import android.webkit.JavascriptInterface;

import com.iflytek.voiceplatform.util.HexUtils;
import com.iflytek.voiceplatform.entities.TrainMode;
import com.iflytek.voiceplatform.interfaces.ITrainListener;
import com.iflytek.voiceplatform.parsing.TrainTaskParser;
import com.iflytek.ys.core.utils.file.FileUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger2;
import com.iflytek.ys.core.utils.text.StringUtils;

import org.json.JSONObject;

class JsAbility implements JsCallHandler {
    private final JsNotifier notifier;
    private final TrainController controller;
    private final ITrainListener listener;

    /**
     * Set together by setInitParams and read only by getInitParam; the local token in uploadFile
     * shadows this field and is a different value.
     */
    private String userId;
    private String token;
    private TrainMode trainMode;

    public JsAbility(JsNotifier notifier, TrainController controller, ITrainListener listener) {
        this.notifier = notifier;
        this.controller = controller;
        this.listener = listener;
    }

    /**
     * Returns null both for an empty string and for text that JSONObject rejects, so callers treat
     * a malformed payload the same as a missing one; the parse error is only logged.
     */
    private JSONObject parseJson(String jsonParams) {
        if (StringUtils.isEmpty(jsonParams)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonParams);
        } catch (Exception e) {
            Logger2.error("JsAbility", "getJsonObject()| error happened", e);
        }
        return jsonObject;
    }

    public void setInitParams(String userId, String token, TrainMode trainMode) {
        this.userId = userId;
        this.token = token;
        this.trainMode = trainMode;
    }


    @JavascriptInterface
    @Override
    public void getInitParam(String jsonParams) {
        Logger2.log("JsAbility", "getInitParam()| jsonParams= " + jsonParams);
        JSONObject jsonObject = parseJson(jsonParams);
        if (jsonObject == null) {
            return;
        }

        // optString yields an empty string when the key is missing, so a payload without an id is
        // still answered, echoing an empty id.
        String id = jsonObject.optString("id");
        notifier.notifyInitParam(id, this.userId, this.token, trainMode);
    }

    @JavascriptInterface
    @Override
    public void pageFinish(String jsonParams) {
        Logger2.log("JsAbility", "pageFinish()| jsonParams= " + jsonParams);
        // This action needs no payload, so the string is only logged and never parsed.
        TrainListenerNotifier.notifyPageFinish(listener);
    }

    @JavascriptInterface
    @Override
    public void playAudio(String jsonParams) {
        Logger2.log("JsAbility", "playAudio()| jsonParams= " + jsonParams);
        JSONObject jsonObject = parseJson(jsonParams);
        if (jsonObject == null) {
            return;
        }
        String id = jsonObject.optString("id");
        String filePath = jsonObject.optString("filePath");
        // The page sends the path hex-encoded; the controller then checks the decoded path against
        // the recording directory.
        filePath = HexUtils.fromHex(filePath);
        controller.playAudio(id, filePath);
    }

    @JavascriptInterface
    @Override
    public void startRecord(String jsonParams) {
        Logger2.log("JsAbility", "startRecord()| jsonParams= " + jsonParams);
        JSONObject jsonObject = parseJson(jsonParams);
        if (jsonObject == null) {
            return;
        }
        String id = jsonObject.optString("id");
        controller.startRecord(id);
    }

    @JavascriptInterface
    @Override
    public void stopPlay(String jsonParams) {
        Logger2.log("JsAbility", "stopPlay()| jsonParams= " + jsonParams);
        JSONObject jsonObject = parseJson(jsonParams);
        if (jsonObject == null) {
            return;
        }
        String id = jsonObject.optString("id");
        controller.stopPlay(id);
    }

    @JavascriptInterface
    @Override
    public void stopRecord(String jsonParams) {
        Logger2.log("JsAbility", "stopRecord()| jsonParams= " + jsonParams);
        JSONObject jsonObject = parseJson(jsonParams);
        if (jsonObject == null) {
            return;
        }
        String id = jsonObject.optString("id");
        controller.stopRecord(id);
    }

    @JavascriptInterface
    @Override
    public void trainError(String jsonParams) {
        Logger2.log("JsAbility", "trainError()| jsonParams= " + jsonParams);
        JSONObject jsonObject = parseJson(jsonParams);
        if (jsonObject == null) {
            return;
        }

        String id = jsonObject.optString("id");
        String errorCode = jsonObject.optString("errorCode");
        String errorDesc = jsonObject.optString("errorDesc");
        TrainListenerNotifier.notifyTrainError(listener, errorCode, errorDesc);
    }

    @JavascriptInterface
    @Override
    public void trainFinish(String jsonParams) {
        Logger2.log("JsAbility", "trainFinish()| jsonParams= " + jsonParams);
        JSONObject jsonObject = parseJson(jsonParams);
        if (jsonObject == null) {
            return;
        }
        String id = jsonObject.optString("id");

        // The recording directory is deleted before the listener hears of the finish, so recorded
        // files can no longer be played or uploaded afterwards; taskIds is parsed into a list with
        // TrainTaskParser.
        FileUtils.delete(controller.getRecordDir());
        TrainListenerNotifier.notifyTrainFinish(listener, JsonUtils.optList(jsonObject, "taskIds", TrainTaskParser.INSTANCE));
    }

    @JavascriptInterface
    @Override
    public void uploadFile(String jsonParams) {
        Logger2.log("JsAbility", "uploadFile()| jsonParams= " + jsonParams);
        JSONObject jsonObject = parseJson(jsonParams);
        if (jsonObject == null) {
            return;
        }
        String id = jsonObject.optString("id");
        // This token comes from the page, hex-encoded, and is what the upload request uses, not
        // the token given to setInitParams.
        String token = jsonObject.optString("token");
        String filePath = jsonObject.optString("filePath");
        String compressCode = jsonObject.optString("compressCode");

        token = HexUtils.fromHex(token);
        filePath = HexUtils.fromHex(filePath);

        controller.uploadFile(id, token, filePath, compressCode);
    }
}
