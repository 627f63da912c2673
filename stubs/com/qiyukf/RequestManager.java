// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): resolves the address of the
//   customer-service server's host when its name fails.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallback;

import java.net.InetAddress;
import java.net.URL;

public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void resolveIp(String baseUrl, RequestCallback<String> callback) {
        new Thread(() -> {
            try {
                callback.onSuccess(InetAddress.getByName(new URL(baseUrl).getHost()).getHostAddress());
            } catch (Exception e) {
                callback.onException(e);
            }
        }, "Unicorn-DNS").start();
    }
}
