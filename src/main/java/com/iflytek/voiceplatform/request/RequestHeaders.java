/*
 * Extends the library JsonRequest with the headers this service expects: app info, token, time,
 * package identity and a signature. The values are fixed at construction, and the signature is
 * computed over the body bytes that buildHeaders receives.
 */
package com.iflytek.voiceplatform.request;

import java.util.HashMap;
import java.util.Map;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.util.SignatureUtils;
import com.iflytek.ys.core.util.system.NetworkUtil2;
import com.iflytek.ys.core.delivery.callback.RequestHandle;
import com.iflytek.ys.core.delivery.request.JsonRequest;

public class RequestHeaders extends JsonRequest {
    private String requestId;

    private String appId;
    private String secret;
    private String token;
    private long timestamp;

    /**
     * Joins the package name and the MD5 app signature from NetworkUtil2 as
     * "pkgname=...;pkgsign=...".
     */
    private String buildPackageInfo() {
        StringBuilder pkgInfoBuilder = new StringBuilder("pkgname=");
        pkgInfoBuilder.append(AppContext.getContext().getPackageName())
                .append(";")
                .append("pkgsign=")
                .append(NetworkUtil2.getAppSignature(AppContext.getContext(), "md5"));
        return pkgInfoBuilder.toString();
    }

    @Override
    public Map<String, String> buildHeaders(String uri, byte[] reqBody, RequestHandle requestHandle) {
        Map<String, String> headers = new HashMap<>();

        StringBuilder appInfoBuilder = new StringBuilder("appid=");
        // For appid "abc" this yields "appid=abc;portal=android".
        appInfoBuilder.append(appId).append(";").append("portal=").append("android");
        headers.put("X-App-Info", appInfoBuilder.toString());
        headers.put("X-Token", token);
        headers.put("X-Cur-Time", String.valueOf(timestamp));
        headers.put("X-Pkg-Info", buildPackageInfo());
        // The same timestamp feeds X-Cur-Time and the signature, which hashes secret + timestamp +
        // lowercased hash of the body; a null secret or body gives an empty signature.
        headers.put("X-Sign", SignatureUtils.sign(secret, timestamp, reqBody));
        return headers;
    }

    /**
     * 创建请求头
     *
     * @param appId     app id
     * @param secret    app secret
     * @param token     token
     * @param timestamp 时间戳
     */
    public RequestHeaders(String appId, String secret, String token, long timestamp) {
        this.appId = appId;
        this.secret = secret;
        this.token = token;
        this.timestamp = timestamp;
    }

    @Override
    public String getTag() {
        // Returns the id set by setRequestId, null until it is set.
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
