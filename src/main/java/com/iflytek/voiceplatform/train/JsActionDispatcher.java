/*
 * Routes bridge actions to the JsCallHandler method of the same name, matching the name exactly
 * and case-sensitively, passing the JSON string through untouched and calling the handler
 * synchronously on the caller's thread. It answers with an OK result for any of the nine known
 * actions and an Error result otherwise, whether or not the handler could use the payload.
 */
package com.iflytek.voiceplatform.train;

import android.content.Context;

import com.iflytek.voiceplatform.common.bridge.BridgeConfig;
import com.iflytek.voiceplatform.common.bridge.handler.BridgeHandler;
import com.iflytek.voiceplatform.common.bridge.handler.BridgeResult;

class JsActionDispatcher extends BridgeHandler {
    private JsCallHandler handler;

    public JsActionDispatcher(JsCallHandler handler) {
        this.handler = handler;
    }

    @Override
    public void destroy() {

    }

    @Override
    public BridgeResult dispatch(String action, String json) {
        // Assumed true and cleared only by the final else, so every matched branch ends in the OK
        // result.
        boolean handled = true;
        if ("getInitParam".equals(action)) {
            this.handler.getInitParam(json);
        } else if ("startRecord".equals(action)) {
            this.handler.startRecord(json);
        } else if ("stopRecord".equals(action)) {
            this.handler.stopRecord(json);
        } else if ("playAudio".equals(action)) {
            this.handler.playAudio(json);
        } else if ("stopPlay".equals(action)) {
            this.handler.stopPlay(json);
        } else if ("uploadFile".equals(action)) {
            this.handler.uploadFile(json);
        } else if ("trainFinish".equals(action)) {
            this.handler.trainFinish(json);
        } else if ("trainError".equals(action)) {
            this.handler.trainError(json);
        } else if ("pageFinish".equals(action)) {
            this.handler.pageFinish(json);
        } else {
            handled = false;
        }
        if (handled) {
            return new BridgeResult("OK", "handled");
        }
        return new BridgeResult("Error", "action not match");
    }

    @Override
    public void init(Context context, BridgeConfig config) {

    }
}
