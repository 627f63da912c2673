/*
 * Turns the outcome of an IP lookup into an HTTP request. On success it calls the base URL plus
 * path through that IP with the app key and token, and hands the response to the wrapped callback.
 * Lookup failures and exceptions reach the wrapped callback only as HttpException2 through
 * onException.
 */
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.RequestCallback;

import app.text.LogUtils;

import java.io.IOException;

class IpRequestCallback implements RequestCallback {
    public final RequestCallback callback;
    public final String appKey;
    public final String path;
    public final String token;

    public IpRequestCallback(String path, String appKey, String token, RequestCallback callback) {
        this.path = path;
        this.appKey = appKey;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object param) {
        String ip = (String) param;
        try {
            AbsUnicornLog.e("YSFHttpClient", "http request use ip= " + ip);
            // The request runs inside this callback; an IOException goes to onException, and other
            // exceptions are not caught here.
            this.callback.onSuccess(HttpConnection.requestViaIp(HttpClientUtils.getBaseUrl() + this.path, ip, this.appKey, "Common", true, this.token));
        } catch (IOException e) {
            this.callback.onException(e);
        }
    }

    @Override
    public void onFailed(int code) {
        this.callback.onException(new HttpException2(code, "ip get is failed" + this.path));
    }

    @Override
    public void onException(Throwable exception) {
        AbsUnicornLog.e("YSFHttpClient", LogUtils.newBuilderFromString("http request use ip exception= ").append(exception.getMessage()).toString());
        // The original exception's message is only logged; the wrapped callback always sees code
        // 404 with the path appended.
        this.callback.onException(new HttpException2(404, LogUtils.newBuilderFromString("ip get is exception").append(this.path).toString()));
    }
}
