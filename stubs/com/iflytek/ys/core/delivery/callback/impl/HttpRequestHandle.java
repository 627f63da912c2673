// Stand-in for iFlytek's SDK (not served): sends one request of the delivery layer over drip HTTP; the
//   answer's bytes, or its error code, go to the callback.
package com.iflytek.ys.core.delivery.callback.impl;

import com.iflytek.drip.http.ConfigBuilder;
import com.iflytek.drip.http.HttpConfig;
import com.iflytek.drip.http.error.HttpException2;
import com.iflytek.drip.http.model.HttpRequest2;
import com.iflytek.drip.http.model.RequestDispatcher;
import com.iflytek.drip.http.model.body.RequestBody2;
import com.iflytek.drip.http.parser.ByteArrayResponseParser;
import com.iflytek.drip.http.response.HttpResponse2;
import com.iflytek.ys.core.delivery.callback.RequestHandle;
import com.iflytek.ys.core.delivery.callback.ResponseCallback2;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class HttpRequestHandle implements RequestHandle {
    private static final AtomicLong IDS = new AtomicLong();
    private static final HttpConfig CONFIG = new ConfigBuilder().build();

    private final long requestId = IDS.incrementAndGet();
    private ResponseCallback2 callback;
    private Map<String, String> headers;

    @Override
    public void setCallback(ResponseCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public void sendGet(String url) {
        send(CONFIG.newGetRequest().setUrl(url).setHeaders(headers).build());
    }

    @Override
    public void sendPost(String url, byte[] body) {
        String type = headers == null ? null : headers.get("Content-Type");
        send(CONFIG.newPostRequest().setBody(new RequestBody2(type, body)).setUrl(url).setHeaders(headers).build());
    }

    private void send(HttpRequest2 request) {
        request.setResponseHandler(new ByteArrayResponseParser() {
            @Override
            public void deliver(byte[] data, HttpResponse2 response) {
                if (callback != null) {
                    callback.onResult2(data, HttpRequestHandle.this);
                }
            }

            @Override
            public void onFailure(HttpException2 error) {
                if (callback != null) {
                    String code = error.statusCode != 0 ? String.valueOf(error.statusCode) : "801707";
                    callback.onError2(code, error.getMessage(), HttpRequestHandle.this);
                }
            }
        });
        RequestDispatcher.getInstance().enqueue(request);
    }
}
