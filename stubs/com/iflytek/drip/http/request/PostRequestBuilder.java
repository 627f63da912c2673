// Stand-in for iFlytek's SDK (not served): builds a drip HTTP request with a body.
package com.iflytek.drip.http.request;

import com.iflytek.drip.http.HttpConfig;
import com.iflytek.drip.http.model.HttpMethod;
import com.iflytek.drip.http.model.HttpRequest2;
import com.iflytek.drip.http.model.body.RequestBody2;

public class PostRequestBuilder extends RequestBuilder2<PostRequestBuilder> {
    private RequestBody2 body;

    public PostRequestBuilder(HttpConfig config, HttpMethod method) {
        super(config, method);
    }

    public PostRequestBuilder setBody(RequestBody2 body) {
        this.body = body;
        return this;
    }

    public HttpRequest2 build() {
        return new HttpRequest2(config, url, tag, params, headers, body, false, retryPolicy, listenerRef, method,
                protocol, maxRetries);
    }
}
