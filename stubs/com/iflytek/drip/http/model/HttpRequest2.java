// Stand-in for iFlytek's SDK (not served): one drip HTTP request: where it goes, how, with what, how often it
//   may be retried and who reads its answer.
package com.iflytek.drip.http.model;

import com.iflytek.drip.http.HttpConfig;
import com.iflytek.drip.http.callback.ErrorCallback;
import com.iflytek.drip.http.callback.ResponseHandler;
import com.iflytek.drip.http.callback.RetryPolicyInterface;
import com.iflytek.drip.http.error.ErrorType;
import com.iflytek.drip.http.error.HttpException2;
import com.iflytek.drip.http.model.body.RequestBody2;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HttpRequest2 {
    private final HttpConfig config;
    private String url;
    private final String tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final RequestBody2 body;
    private final boolean cacheable;
    private final RetryPolicyInterface retryPolicy;
    private final WeakReference<ErrorCallback> listenerRef;
    private final HttpMethod method;
    private final Protocol2 protocol;
    private final int maxRetries;
    private ResponseHandler responseHandler;
    private volatile boolean cancelled;
    private volatile boolean finished;

    public HttpRequest2(HttpConfig config, String url, String tag, Map<String, String> params,
                        Map<String, String> headers, RequestBody2 body, boolean cacheable,
                        RetryPolicyInterface retryPolicy, WeakReference<ErrorCallback> listenerRef, HttpMethod method,
                        Protocol2 protocol, int maxRetries) {
        this.config = config;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.body = body;
        this.cacheable = cacheable;
        this.retryPolicy = retryPolicy;
        this.listenerRef = listenerRef;
        this.method = method;
        this.protocol = url != null && url.startsWith("https") ? Protocol2.HTTPS : protocol;
        this.maxRetries = maxRetries;
    }

    public HttpConfig getConfig() {
        return config;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestBody2 getBody() {
        return body;
    }

    public RetryPolicyInterface getRetryPolicy() {
        return retryPolicy;
    }

    public WeakReference<ErrorCallback> getListenerRef() {
        return listenerRef;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Protocol2 getProtocol() {
        return protocol;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public ExecutionMode getExecutionMode() {
        return ExecutionMode.ASYNC;
    }

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public void setResponseHandler(ResponseHandler handler) {
        responseHandler = handler;
    }

    public void throwIfCancelled() throws HttpException2 {
        if (cancelled) {
            throw new HttpException2(ErrorType.CANCEL, "the request has been cancelled");
        }
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
