/*
 * Issues two voice-management calls, delete and paged list, to a remote service. Each method logs
 * its inputs with the token masked. It then rejects empty arguments, and after that a missing app
 * id, both with code "600100". It wraps the caller's listener in ErrorCodeListener so server codes
 * are translated, and builds and runs a RequestBuilder2 request with the token as the secret.
 * Delete passes no response parser and reports success as true through ResultListenerAdapter,
 * while list parses the reply into a VoiceListResponse.
 */
package com.iflytek.voiceplatform.impl;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.request.CustomParams;
import com.iflytek.voiceplatform.request.RequestBuilder2;
import com.iflytek.voiceplatform.request.ResponseParser;
import com.iflytek.voiceplatform.util.ResultDispatcher;
import com.iflytek.voiceplatform.entities.VoiceListResponse;
import com.iflytek.voiceplatform.interfaces.IVoiceManager;
import com.iflytek.voiceplatform.parsing.ErrorCodeListener;
import com.iflytek.voiceplatform.parsing.VoiceListResponseParser;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.log.Logger2;
import com.iflytek.ys.core.util.text.ByteEncoder;

public class VoiceManagerImpl implements IVoiceManager {
    @Override
    public void deleteVoice(String userId, String token, String voiceId, IActionResultListener<Boolean> listener) {
        Logger2.d("VoiceManagerImpl", new StringBuilder("deleteVoice()| userId= ").append(userId)
                .append(", token= ***")
                .append(", voiceId= ").append(voiceId)
                .append(" mListener= ").append(listener).toString());

        // The argument checks run before the app id check, so an empty voiceId is reported as a
        // parameter error even before initialization; both failures share code "600100" and differ
        // only in their message.
        if(ByteEncoder.isEmpty(userId)
            || ByteEncoder.isEmpty(token)
            || ByteEncoder.isEmpty(voiceId)) {
            ResultDispatcher.notifyError(listener, "600100", "param is null or empty!");
            return;
        }

        // An empty app id from AppContext is treated as initialization not having run, and no
        // request is sent.
        if(ByteEncoder.isEmpty(AppContext.getAppId())) {
            Logger2.d("VoiceManagerImpl", "deleteVoice()| appId is empty");
            ResultDispatcher.notifyError(listener, "600100", "initialize not called?");
            return;
        }

        // 包装一次原始的listener，转换错误码
        IActionResultListener<Boolean> wrappedListener = listener == null
                ? null
                : new ErrorCodeListener<Boolean>(listener);

        // With a null parser, ResultListenerAdapter ignores whatever result arrives and reports
        // true; if the caller passed no listener, the adapter's delegate is null and every
        // callback does nothing.
        RequestBuilder2.create((ResponseParser) null)
                       .setLogTag("deleteVoice")
                       .setSecret(token)
                       .setPath("/uservoice/delete")
                       .setBaseUrl("https://open.voice-service.example/api")
                       .setParams(CustomParams.create()
                               .setParam3("third_user_id", new String[]{userId})
                               .setParam3("voice_id", new String[]{voiceId}))
                       .setListener(new ResultListenerAdapter(wrappedListener))
                       .execute();
    }

    @Override
    public void queryVoices(String userId, String token, int offset, int count, IActionResultListener<VoiceListResponse> listener) {
        Logger2.d("VoiceManagerImpl", new StringBuilder("queryVoices()| userId= ").append(userId)
                .append(", token= ***")
                .append(" mListener= ").append(listener).toString());

        // offset must be 0 or more and count at least 1; for example, offset 0 with count 0 fails
        // here with "600100" and nothing is sent.
        if(ByteEncoder.isEmpty(userId)
                || ByteEncoder.isEmpty(token)
                || offset < 0
                || count <= 0) {
            ResultDispatcher.notifyError(listener, "600100", "param is null or empty!");
            return;
        }

        if(ByteEncoder.isEmpty(AppContext.getAppId())) {
            Logger2.d("VoiceManagerImpl", "queryVoices()| appId is empty");
            ResultDispatcher.notifyError(listener, "600100", "initialize not called?");
            return;
        }
        // 包装一次原始的listener，转换错误码
        IActionResultListener<VoiceListResponse> wrappedListener = listener == null
                ? null
                : new ErrorCodeListener<VoiceListResponse>(listener);

        // The parser already produces a VoiceListResponse, so the wrapped listener is passed
        // directly, without the adapter that deleteVoice needs.
        RequestBuilder2.create(new VoiceListResponseParser())
                       .setLogTag("queryVoices")
                       .setSecret(token)
                       .setPath("/uservoice/list")
                       .setBaseUrl("https://open.voice-service.example/api")
                       .setParams(CustomParams.create()
                               .setParam3("third_user_id", new String[]{userId})
                               .setParam2("offset", offset)
                               .setParam2("count", count)
                               .setParam2("need_total", 1))
                       .setListener(wrappedListener)
                       .execute();
    }
}
