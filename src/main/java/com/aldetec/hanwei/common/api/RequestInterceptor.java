/*
 * Adds fixed app and device headers, plus any headers the listener supplies, to every outgoing
 * OkHttp request. POST requests also get the shared token and site id from RequestConstant written
 * into their body. Form bodies are rebuilt field by field. Any other POST body is read as UTF-8
 * JSON, edited and replaced. Non-POST requests get only the headers.
 */
package com.aldetec.hanwei.common.api;

import android.text.TextUtils;

import com.aldetec.hanwei.common.global.AppInfo;
import com.aldetec.hanwei.common.global.DeviceInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestInterceptor implements Interceptor {

    /**
     * May be null, in which case only the fixed headers are added.
     */
    public RequestInterceptorDynamicListener listener;

    /**
     * Called once per request, so the headers can change between requests; a null or empty map
     * adds nothing.
     */
    public interface RequestInterceptorDynamicListener {
         HashMap<String, String>  getDynamicHeaders();
    }

    public RequestInterceptor(RequestInterceptorDynamicListener listener) {
        this.listener = listener;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addHeader appends rather than replaces, so a header the request already carries is sent
        // twice under the same name.
        Request.Builder builder = request.newBuilder()
                .addHeader("app-type", "mqj")
                .addHeader("x-account-type", "C")
                .addHeader("app-platform", "a")
                .addHeader("app-v", AppInfo.versionName)
                .addHeader("app-channel", AppInfo.channel)
                .addHeader("app-os-version", DeviceInfo.osVersion)
                .addHeader("app-device-model", DeviceInfo.deviceModel)
                .addHeader("app-device-id", DeviceInfo.deviceId)
                .addHeader("enterprise-id", "10000");

        if (listener != null) {
           HashMap<String, String> dynamicHeaders = listener.getDynamicHeaders();
           if (dynamicHeaders != null && dynamicHeaders.size() > 0) {
               Set<String> keys = dynamicHeaders.keySet();
               for (String key : keys) {
                   builder.addHeader(key, dynamicHeaders.get(key));
               }
           }
        }

        if ("POST".equals(request.method())) {
            if (request.body() instanceof FormBody) {
                FormBody oldFormBody = (FormBody) request.body();
                FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
                for (int i = 0; i < oldFormBody.size(); i++) {
                    // A site_id field that is present but empty takes the shared site id, so with
                    // the default "site_id=" becomes "site_id=1". A non-empty site_id is kept.
                    // Other fields are copied with addEncoded so their values are not encoded a
                    // second time.
                    if ("site_id".equals(oldFormBody.encodedName(i)) && TextUtils.isEmpty(oldFormBody.encodedValue(i))) {
                        newFormBodyBuilder.add("site_id", RequestConstant.siteId + "");
                    }else{
                        newFormBodyBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                    }

                }
                // The token is appended after the copied fields, so a form that already has a
                // token field sends both.
                newFormBodyBuilder.add("token", RequestConstant.token);
                builder.method(request.method(), newFormBodyBuilder.build());
            } else {
                // Any non-form POST body, including a null one, is buffered and treated as JSON
                // text; an empty body starts from an empty object.
                Buffer buffer = new Buffer();
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    requestBody.writeTo(buffer);
                }
                String content = buffer.readUtf8();
                try {
                    JSONObject rawJsonObject;
                    if (TextUtils.isEmpty(content)) {
                        rawJsonObject = new JSONObject();
                    } else {
                        rawJsonObject = new JSONObject(content);
                    }
                    // The token is always overwritten, but site_id is only filled when missing, so
                    // a caller's own site_id, even 0, is kept.
                    rawJsonObject.put("token", RequestConstant.token);
                    if (!rawJsonObject.has("site_id")) {
                        rawJsonObject.put("site_id", RequestConstant.siteId);
                    }
                    content = rawJsonObject.toString();
                    // The content type is set to JSON whatever the original body declared.
                    RequestBody newRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
                    builder.method(request.method(), newRequestBody);

                } catch (JSONException e) {
                    // On invalid JSON the builder keeps the original body, and the request goes
                    // out with only the added headers.
                    e.printStackTrace();
                }

            }
        }
        return chain.proceed(builder.build());
    }
}
