/*
 * Sends raw bytes as a request body and reads the reply as JSON. The constructor fixes the app id,
 * secret, token and timestamp. buildHeaders sends these as headers together with the package name
 * and a signature digest, and X-Sign is computed from the secret, the same timestamp and the body
 * bytes. buildBody returns the bytes unchanged, and parseResult decodes the reply as UTF-8 into a
 * JSONObject.
 */
package com.iflytek.voiceplatform.parsing;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.util.SignatureUtils;
import com.iflytek.ys.core.delivery.callback.RequestHandle;
import com.iflytek.ys.core.delivery.request.BaseRequest;
import com.iflytek.ys.core.util.system.NetworkUtil2;
import com.iflytek.ys.core.util.log.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadRequest extends BaseRequest {
    private String appId;
    private String secret;
    private String token;
    private long timestamp;

    private String buildPackageInfo() {
        // Reads AppContext.getContext() twice, so a context must be set before headers are built;
        // the digest is what NetworkUtil2 returns for "md5".
        String md5 = NetworkUtil2.getSignature(AppContext.getContext(), "md5");

        return new StringBuilder("pkgname=")
                .append(AppContext.getContext().getPackageName())
                .append(";pkgsign=")
                .append(md5).toString();
    }

    @Override
    public Map<String, String> buildHeaders(String url, byte[] content, RequestHandle requestHandle) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("X-App-Info", new StringBuilder("appid=").append(appId).append(";portal=android").toString());
        map.put("X-Token", token);
        map.put("X-Cur-Time", String.valueOf(timestamp));
        map.put("X-Pkg-Info", buildPackageInfo());
        // The signature uses the same timestamp that is sent in X-Cur-Time, together with the
        // content bytes passed to buildHeaders.
        map.put("X-Sign", SignatureUtils.sign(secret, timestamp, content));

        return map;
    }

    public FileUploadRequest(String appId, String secret, String token, long timestamp) {
        super();

        this.appId = appId;
        this.secret = secret;
        this.token = token;
        this.timestamp = timestamp;
    }

    @Override
    public String getTag() {
        return "FileUploadRequest";
    }

    @Override
    public byte[] buildBody(Object data, RequestHandle requestHandle) {
        // data must be a byte[]; any other type throws ClassCastException here.
        return buildBody((byte[]) data, requestHandle);
    }

    public byte[] buildBody(byte[] data, RequestHandle requestHandle) {
        return data;
    }

    public JSONObject parseJson(byte[] result, RequestHandle requestHandle) throws UnsupportedEncodingException, JSONException {
        // The decoder replaces malformed UTF-8, while text that is not a JSON object throws
        // JSONException to the caller.
        String jsonResult = new String(result, "utf-8");
        JSONObject jsonObject = new JSONObject(jsonResult);

        // This check avoids building the log string when debug logging is off.
        if (Logger2.isDebugEnabled()) {
            Logger2.d(getTag(), "result = " + jsonObject);
        }

        return jsonObject;
    }

    @Override
    public Object parseResult(byte[] result, RequestHandle requestHandle) throws UnsupportedEncodingException, JSONException {
        return parseJson(result, requestHandle);
    }
}
