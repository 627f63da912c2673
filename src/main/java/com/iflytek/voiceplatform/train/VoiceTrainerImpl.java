/*
 * Entry point of the voice-training SDK. The two query methods send signed requests through
 * RequestBuilder2 and deliver parsed results to the caller's listener. startTrain wires a WebView
 * to a training page and to a TrainController that handles recording. Those three methods validate
 * their arguments and check that AppContext has an app id before doing any work, reporting
 * failures to the listener instead of throwing. The controller is created once and reused by later
 * sessions, while the JsBridge is recreated on each startTrain.
 */
package com.iflytek.voiceplatform.train;

import android.content.Context;
import android.webkit.WebView;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.request.CustomParams;
import com.iflytek.voiceplatform.request.RequestBuilder2;
import com.iflytek.voiceplatform.util.HexUtils;
import com.iflytek.voiceplatform.util.PermissionUtils2;
import com.iflytek.voiceplatform.util.ResultDispatcher;
import com.iflytek.voiceplatform.common.web.JsBridge;
import com.iflytek.voiceplatform.common.web.JsWebView;
import com.iflytek.voiceplatform.entities.TrainAuthority;
import com.iflytek.voiceplatform.entities.TrainMode;
import com.iflytek.voiceplatform.entities.UserVoice;
import com.iflytek.voiceplatform.interfaces.ITrainListener;
import com.iflytek.voiceplatform.interfaces.IVoiceTrainer;
import com.iflytek.voiceplatform.parsing.ErrorCodeListener;
import com.iflytek.voiceplatform.parsing.TrainAuthorityParser;
import com.iflytek.voiceplatform.parsing.UserVoiceListParser;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.text.ByteEncoder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.file.DirectoryHelper;
import com.iflytek.ys.core.util.log.Logger2;
import com.iflytek.ys.core.util.system.NetworkUtil2;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.text.MessageFormat;
import java.util.List;

public class VoiceTrainerImpl implements IVoiceTrainer {
    /**
     * Created by the first startTrain and kept afterwards; stopTrain only resets it.
     */
    private TrainController trainController;
    private JsBridge jsBridge;

    @Override
    public void queryTrainAuth(String userId, String sign, IActionResultListener<TrainAuthority>
            listener) {
        // token 属于敏感信息，不写入日志
        Logger2.log("VoiceTrainerImpl", "queryTrainAuth()" +
                "| userId= " + userId +
                ", token= ***" +
                " listener= " + listener);
        // The sign becomes the request secret, so a missing sign fails with 600100 before any
        // request is built.
        if (ByteEncoder.isEmpty(userId) || ByteEncoder.isEmpty(sign)) {
            ResultDispatcher.notifyError(listener, "600100",
                    "param " + "is null or empty!");
            return;
        }
        // An empty app id means the SDK context was not set up, so the request is refused with the
        // same 600100 code but a different message.
        if (ByteEncoder.isEmpty(AppContext.getAppId())) {
            Logger2.log("VoiceTrainerImpl", "queryTrainAuth()| appId is empty");
            ResultDispatcher.notifyError(listener, "600100",
                    "initialize not called?");
            return;
        }

        // A null caller listener stays null instead of being wrapped, so the request runs without
        // a listener.
        IActionResultListener<TrainAuthority> postListener = (listener != null) ? new
                ErrorCodeListener<>(listener) : null;

        RequestBuilder2.
                create(new TrainAuthorityParser())
                .setLogTag("queryTrainAuth")
                .setSecret(sign)
                .setPath("/user/rights")
                .setBaseUrl("https://open.voicetrain.example/api")
                .setParams(CustomParams
                        .create()
                        .setParam3("third_user_id", new String[]{userId}))
                .setListener(postListener)
                .execute();
    }

    @Override
    public void queryTrainStates(String userId, String token, List<String> trainIds,
                                 IActionResultListener<List<UserVoice>> listener) {
        // token 属于敏感信息，不写入日志
        Logger2.log("VoiceTrainerImpl", "queryTrainState()" +
                "| userId= " + userId +
                ", token= ***" +
                ", trainIds= " + trainIds +
                " listener= " + listener);
        // An empty id list is rejected with 600100, the same as a missing user id or token.
        if (ByteEncoder.isEmpty(userId) ||
                ByteEncoder.isEmpty(token) ||
                CollectionUtils.isEmpty(trainIds)) {
            ResultDispatcher.notifyError(listener, "600100", "param "
                    + "is null or empty!");
            return;
        }
        if (ByteEncoder.isEmpty(AppContext.getAppId())) {
            Logger2.log("VoiceTrainerImpl", "queryTrainState()| appId is empty");
            ResultDispatcher.notifyError(listener, "600100",
                    "initialize not called?");
            return;
        }

        // This falls back to listener itself, which is null in that branch, so queryTrainAuth and
        // this method behave the same when no listener is given.
        IActionResultListener<List<UserVoice>> postListener = (listener != null) ? new
                ErrorCodeListener<>
                (listener) : listener;

        RequestBuilder2.
                create(new UserVoiceListParser())
                .setLogTag("queryTrainState")
                .setSecret(token)
                .setPath("/train/taskdetails")
                .setBaseUrl("https://open.voicetrain.example/api")
                .setParams(CustomParams
                        .create()
                        .setParam4("task_ids", trainIds))
                .setListener(postListener)
                .execute();
    }

    @Override
    public void startTrain(WebView webView, String userId, String token, TrainMode trainMode,
                           ITrainListener listener) {
        // token 属于敏感信息，不写入日志
        Logger2.log("VoiceTrainerImpl", "startTrain()" +
                "| webView= " + webView +
                ", userId= " + userId +
                " token= ***" +
                " trainMode= " + trainMode);
        // Checks run in a fixed order: arguments, SDK initialisation, network, then record-audio
        // permission. Each failure is reported once with its own code (600100, 600100, 600103,
        // 600108) and ends the call before the WebView is touched.
        if (webView == null || ByteEncoder.isEmpty(userId) || ByteEncoder.isEmpty(token) ||
                trainMode == null) {
            TrainListenerNotifier.notifyTrainError(listener, "600100",
                    "param " + "is null " + "or empty!");
            return;
        }
        Context context = AppContext.getContext();
        String appId = AppContext.getAppId();
        if (context == null || ByteEncoder.isEmpty(appId)) {
            Logger2.log("VoiceTrainerImpl", "startTrain()| initialize not called? ");
            TrainListenerNotifier.notifyTrainError(listener, "600100", "initialize not called?");
            return;
        }
        if (!NetworkUtil2.isNetworkConnected()) {
            Logger2.log("VoiceTrainerImpl", "startTrain()" +
                    "| no network");
            TrainListenerNotifier.notifyTrainError(listener, "600103", "no network");
            return;
        }
        //没有录音权限不让训练
        if (!PermissionUtils2.hasRecordAudioPermission(AppContext.getContext())) {
            Logger2.log("VoiceTrainerImpl", "startTrain()" +
                    "| no record permission");
            TrainListenerNotifier.notifyTrainError(listener, "600108", "no record_permission");
            return;
        }

        // Because the controller survives stopTrain, only the first session constructs a
        // TrainAudioController with the application context.
        if (trainController == null) {
            trainController = new TrainAudioController(context);

        }
        DirectoryHelper.prepareDir(trainController.getRecordDir());

        // One JsNotifier on this WebView is shared by the controller and by JsAbility, so both
        // report to the same page.
        JsNotifier jsNotifier = new JsNotifier(webView);
        trainController.setNotifier(jsNotifier);

        // Sent as the callback parameter: "1" when the host is a JsWebView, "0" for a plain
        // WebView.
        String isCustomWebView = (webView instanceof JsWebView) ? "1" : "0";
        // Each query value goes through HexUtils.toHex before MessageFormat substitutes it for {0}
        // to {2}.
        String finalUrl = MessageFormat.format(
                "https://www.voicetrain.example/trainh5/#/?appId={0}&platform={1}&callback={2}",
                HexUtils.toHex(appId),
                HexUtils.toHex("android"),
                HexUtils.toHex(isCustomWebView)
        );
        // User id, token and mode are handed to JsAbility rather than placed in the URL, so the
        // token never appears in the loaded address.
        JsAbility jsAbility = new JsAbility(jsNotifier, trainController, listener);
        jsAbility.setInitParams(userId, token, trainMode);

        // The same JsAbility is exposed in two ways: directly as the JavaScript interface
        // ysvp_sdk_js_callback, and through a JsBridge under the name JsAbility, with
        // JsActionDispatcher routing the calls. Both are set up before loadUrl because an
        // interface added to a WebView becomes visible to pages loaded afterwards.
        webView.addJavascriptInterface(jsAbility, "ysvp_sdk_js_callback");
        jsBridge = new JsBridge(webView);
        jsBridge.register("JsAbility", new JsActionDispatcher(jsAbility));
        webView.loadUrl(finalUrl);
        JSHookAop.loadUrl(webView, finalUrl);
    }

    @Override
    public void stopTrain() {
        Logger2.log("VoiceTrainerImpl", "stopTrain()");
        // The controller is reset rather than dropped, so the next startTrain reuses it. The
        // bridge is closed and nulled, so a second stopTrain skips the close.
        if (trainController != null) {
            trainController.reset();
        }
        if (jsBridge != null) {
            jsBridge.close();
            jsBridge = null;
        }
    }
}
