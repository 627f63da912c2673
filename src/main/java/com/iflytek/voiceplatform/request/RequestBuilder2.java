/*
 * Collects a parser, listener, body, token and URL pieces, then execute starts one signed JSON
 * request whose reply flows through ParsingResponseHandler to the listener. Setters can be called
 * in any order before execute.
 */
package com.iflytek.voiceplatform.request;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.ys.core.util.log.Logger2;
import com.iflytek.ys.core.util.system.NetworkUtil2;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

public class RequestBuilder2<Response> {
    private ResponseParser<Response> handler;
    private IActionResultListener<Response> listener;
    private CustomParams params;
    private String secret;
    private String logTag = "JsonRequestHelper";
    private String path;
    private String baseUrl = "https://service.example/api";
    private long startTime = -1;

    private RequestBuilder2() {
    }

    public static <T> RequestBuilder2<T> create(ResponseParser<T> handler) {
        RequestBuilder2<T> requestBuilder = new RequestBuilder2<>();
        requestBuilder.handler = handler;
        return requestBuilder;
    }

    /**
     * Returns the start time in milliseconds that also stamps the headers, or -1 when there is no
     * network, in which case the listener, if set, gets error code "600103".
     */
    public long execute() {
        if (!NetworkUtil2.isNetworkAvailable()) {
            Logger2.log(logTag, "startTrain()| no network");
            if (null != listener) {
                listener.onError("600103", "no network");
            }
            return -1;
        }
        startTime = System.currentTimeMillis();
        // The app secret from AppContext signs the request, while this builder's secret fills the
        // token slot and is sent as X-Token.
        final RequestHeaders jsonRequest = new RequestHeaders(AppContext.getAppId(), AppContext.getAppSecret(), secret, startTime);
        // The log tag doubles as the request tag that getTag returns.
        jsonRequest.setRequestId(logTag);
        jsonRequest.setRunOnMainThread(true);
        jsonRequest.setContentType("application/json");
        jsonRequest.setResultListener(new ParsingResponseHandler<>(startTime, handler, listener));
        final String uri = baseUrl + path;
        // Without params the body is passed as null.
        jsonRequest.startRequest3(0, uri, null != params ? params.getJson() : null);
        return startTime;
    }

    public RequestBuilder2<Response> setParams(CustomParams params) {
        this.params = params;
        return this;
    }

    public RequestBuilder2<Response> setListener(IActionResultListener<Response> listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder2<Response> setLogTag(String tag) {
        this.logTag = tag;
        return this;
    }

    public RequestBuilder2<Response> setPath(String path) {
        this.path = path;
        return this;
    }

    public RequestBuilder2<Response> setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RequestBuilder2<Response> setSecret(String secret) {
        this.secret = secret;
        return this;
    }
}
