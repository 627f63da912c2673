/*
 * Holds the settings shared by request builders, with setters returning the concrete builder type
 * for chaining. Defaults are plain HTTP, maxRetries 1 and a CountRetryPolicy that allows one
 * retry.
 */
package com.iflytek.drip.http.request;

import com.iflytek.drip.http.HttpConfig;
import com.iflytek.drip.http.callback.ErrorCallback;
import com.iflytek.drip.http.callback.RetryPolicyInterface;
import com.iflytek.drip.http.executor.CountRetryPolicy;
import com.iflytek.drip.http.model.HttpMethod;
import com.iflytek.drip.http.model.Protocol2;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class RequestBuilder2<T extends RequestBuilder2> {

    public HttpConfig config;
    public String url;
    /**
     * Each builder gets its own policy instance, and its attempt counter changes as timeouts
     * occur.
     */
    public RetryPolicyInterface retryPolicy = new CountRetryPolicy(1);
    public int maxRetries = 1;
    public Protocol2 protocol = Protocol2.HTTP;
    /**
     * A WeakReference, so holding it does not keep the error listener alive.
     */
    public WeakReference<ErrorCallback> listenerRef;
    public String tag;
    public Map<String, String> headers;
    public Map<String, String> params;
    public HttpMethod method;

    public RequestBuilder2(HttpConfig config, HttpMethod method) {
        this.config = config;
        this.method = method;
    }

    public T setUrl(String url) {
        this.url = url;
        return (T) this;
    }

    public T setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

}
