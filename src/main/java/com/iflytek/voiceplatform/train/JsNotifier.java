/*
 * Sends results back to the training web page by calling named JavaScript functions with one JSON
 * string argument. Each notify method logs its values, builds a JSONObject with CustomParams, and
 * hands it to callJs, which serializes it, escapes it and posts a LoadUrlTask carrying a
 * javascript: URL. Tokens, file paths and file URLs are hex-encoded before they leave, matching
 * the hex decoding in JsAbility; error codes travel as strings.
 */
package com.iflytek.voiceplatform.train;

import android.webkit.WebView;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.request.CustomParams;
import com.iflytek.voiceplatform.util.HexUtils;
import com.iflytek.voiceplatform.entities.TrainMode;
import com.iflytek.ys.core.thread.HandlerProvider;
import com.iflytek.ys.core.util.system.NetworkUtil2;
import com.iflytek.ys.core.util.log.Logger2;

import org.json.JSONObject;

class JsNotifier {
    private final WebView webView;

    public JsNotifier(WebView webView) {
        this.webView = webView;
    }

    /**
     * Static accessor that LoadUrlTask uses to reach the private WebView when the posted task
     * runs.
     */
    public static WebView getWebView(JsNotifier notifier) {
        return notifier.webView;
    }

    private void callJs(final String method, final JSONObject jsonObject) {
        // A null object becomes an empty argument, so the page function is still called, with ''.
        String json = jsonObject != null ? jsonObject.toString() : "";
        // keep the payload inside the single-quoted JS string literal
        json = json.replace("\\", "\\\\").replace("'", "\\'");
        // For method notifyPlayEnd and id a1 this yields javascript:notifyPlayEnd('{"id":"a1"}'),
        // and a value such as it's is sent as it\'s.
        String jsonCall = "javascript:" + method + "('" + json + "')";
        // Posting rather than calling loadUrl here means the WebView is only touched from the
        // handler's thread, whichever thread called the notify method; calls run in the order they
        // were posted.
        HandlerProvider.getHandler().post(new LoadUrlTask(this, jsonCall));
    }

    public void notifyInitParam(String id, String userId, String token, TrainMode trainMode) {
        // The token is masked in the log but sent in full, hex-encoded, in the payload.
        Logger2.log("JSNotifier", "notifyInitParam()| id= " + id + " userId= " + userId + " token= ***" + " trainMode= " + trainMode);
        // A null user id or token becomes an empty string, and a null mode falls back to
        // PERSON_VOICE, so the page receives every field.
        if (userId == null) {
            userId = "";
        }
        if (token == null) {
            token = "";
        }
        if (trainMode == null) {
            trainMode = TrainMode.PERSON_VOICE;
        }

        // The package name and its md5 signature from NetworkUtil2 are read from the application
        // context on every call.
        JSONObject jsonObject = CustomParams.create()
                .setParam("id", id)
                .setParam("appId", AppContext.getAppId())
                .setParam("appKey", AppContext.getAppKey())
                .setParam("userId", userId)
                .setParam("token", HexUtils.toHex(token))
                .setParam("trainMode", trainMode.getValue())
                .setParam("pkgName", AppContext.getContext().getPackageName())
                .setParam("pkgSign", NetworkUtil2.getSignature(AppContext.getContext(), "md5"))
                .getJson();
        callJs("notifyInitParam", jsonObject);
    }

    public void notifyRecordBegin(String id) {
        Logger2.log("JSNotifier", "notifyRecordBegin()| id= " + id);

        JSONObject jsonObject = CustomParams.create()
                .setParam("id", id)
                .getJson();
        callJs("notifyRecordBegin", jsonObject);
    }

    public void notifyRecordEnd(String id, String filePath) {
        Logger2.log("JSNotifier", "notifyRecordEnd()| id= " + id + " filePath= " + filePath);
        // Hex-encoded like every path sent to the page, so JsAbility can decode a path the page
        // passes back for play or upload.
        JSONObject jsonObject = CustomParams.create()
                .setParam("id", id)
                .setParam("filePath", HexUtils.toHex(filePath))
                .getJson();
        callJs("notifyRecordEnd", jsonObject);
    }

    public void notifyRecordError(String id, String errorCode, String errorDesc) {
        Logger2.log("JSNotifier", "notifyRecordError()| id= " + id + " errorCode= " + errorCode + " errorDesc= " + errorDesc);
        JSONObject jsonObject = CustomParams.create()
                .setParam("id", id)
                .setParam("errorCode", errorCode)
                .setParam("errorDesc", errorDesc)
                .getJson();
        callJs("notifyRecordError", jsonObject);
    }

    public void notifyPlayBegin(String id) {
        Logger2.log("JSNotifier", "notifyPlayBegin()| id= " + id);

        JSONObject jsonObject = CustomParams.create()
                .setParam("id", id)
                .getJson();
        callJs("notifyPlayBegin", jsonObject);
    }

    public void notifyPlayError(String id, String errorCode, String errorDesc) {
        Logger2.log("JSNotifier", "notifyPlayError()| id= " + id + " errorCode= " + errorCode + " errorDesc= " + errorDesc);
        JSONObject jsonObject = CustomParams.create()
                .setParam("id", id)
                .setParam("errorCode", errorCode)
                .setParam("errorDesc", errorDesc)
                .getJson();
        callJs("notifyPlayError", jsonObject);
    }

    public void notifyPlayInterrupted(String id) {
        Logger2.log("JSNotifier", "notifyPlayInterrupted()| id= " + id);

        JSONObject jsonObject = CustomParams.create()
                .setParam("id", id)
                .getJson();
        callJs("notifyPlayInterrupted", jsonObject);
    }

    public void notifyPlayEnd(String id) {
        Logger2.log("JSNotifier", "notifyPlayEnd()| id= " + id);

        JSONObject jsonObject = CustomParams.create()
                .setParam("id", id)
                .getJson();
        callJs("notifyPlayEnd", jsonObject);
    }

    public void notifyUploadSuccess(String id, String fileUrl) {
        Logger2.log("JSNotifier", "notifyUploadSuccess()| id= " + id + " fileUrl= " + fileUrl);
        // The URL returned by the upload is hex-encoded too.
        JSONObject jsonObject = CustomParams.create()
                .setParam("id", id)
                .setParam("fileUrl", HexUtils.toHex(fileUrl))
                .getJson();
        callJs("notifyUploadSuccess", jsonObject);
    }

    public void notifyUploadError(String id, String errorCode, String errorDesc) {
        Logger2.log("JSNotifier", "notifyUploadError()| id= " + id + " errorCode= " + errorCode + " errorDesc= " + errorDesc);


        JSONObject jsonObject = CustomParams.create()
                .setParam("id", id)
                .setParam("errorCode", errorCode)
                .setParam("errorDesc", errorDesc)
                .getJson();
        callJs("notifyUploadError", jsonObject);
    }
}
