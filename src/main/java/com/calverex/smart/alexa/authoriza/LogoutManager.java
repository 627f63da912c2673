/*
 * Signs a device out by sending its access token to a logout URL. signOut asks AvsTokenManager for
 * the device's token, and on success getHttpClient posts it as JSON to the URL from the amazon_out
 * string resource. A 200 or 204 reply is reported as success, and any other status or a network
 * error as failure. Apart from that request, signOut also clears the stored token and posts
 * AvsSignOutModel on the event bus right away.
 */
package com.calverex.smart.alexa.authoriza;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.alexa.authoriza.bean.TokenData;
import com.calverex.smart.alexa.authorize.R;
import com.calverex.smart.alexa.authorize.api.AvsTokenService;
import com.calverex.smart.alexa.authorize.api.bean.AvsSignOutModel;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.sdk.ThingSdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogoutManager {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json;charset=UTF-8");

    /**
     * Builds and sends the logout request with a new OkHttpClient on every call. The body is
     * {"token":<token>,"token_type":"bearer"}.
     */
    private static void getHttpClient(String devId, String token, AvsTokenService.SignOutCallBack callBack) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .build();

        JSONObject requestContent = new JSONObject();
        requestContent.put("token", token);
        requestContent.put("token_type", "bearer");
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(requestContent));

        // Create request for remote resource.
        try {
            // body.contentLength() declares IOException, which is why building the request sits
            // inside this try.
            Request request = new Request.Builder()
                    .url(getUrl())
                    .post(body)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("Content-Length", String.valueOf(body.contentLength()))
                    .build();

            Call call = httpClient.newCall(request);
            // enqueue returns at once, and OkHttp runs this callback later on one of its own
            // threads, so SignOutCallBack is not called on the caller's thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    L.e("avs-web-authorize", "signOut getHttpClient " + "onFailure: " + e.getMessage());
                    if (callBack != null) callBack.onFailure(devId, e.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    L.d("avs-web-authorize", "signOut getHttpClient " + "code: " + response.code() + ", message:" + response.message());
                    // The response is closed before any check because the body is never read. Its
                    // code and message stay readable after closing.
                    response.close();
                    // Only 200 and 204 count as success. Any other status, including other 2xx
                    // codes, is reported with the status message.
                    if (response.code() == 200 || response.code() == 204) {
                        if (callBack != null) callBack.onSuccess(devId);
                    } else {
                        if (callBack != null) callBack.onFailure(devId, response.message());
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void signOut(String devId, AvsTokenService.SignOutCallBack callBack) {
        L.i("avs-web-authorize", "signOut: " + devId);

        // The token cleanup and the sign-out event below run as soon as getAccessToken returns,
        // without waiting for the logout request that the success path enqueues.
        AvsTokenManager.getAccessToken(devId, new AvsTokenManager.TokenResponseCallback() {
            @Override
            public void onSuccess(String devId, TokenData response, boolean justConnected) {
                getHttpClient(devId, response.access_token, callBack);
            }

            @Override
            public void onFailure(String devId, String errorMessage) {
                if (callBack != null) callBack.onFailure(devId, errorMessage);
                g_2.j("signOut token onFailure: ", errorMessage, "avs-web-authorize");
            }
        });

        // clean token
        AvsTokenManager.cleanToken(devId);
        // notify listeners of the sign-out
        ThingSdk.getEventBus().post(new AvsSignOutModel());
    }

    private static String getUrl() {
        // The URL is read from the application's amazon_out string resource each time a request is
        // built.
        return MicroContext.getApplication().getResources().getString(R.string.amazon_out);

    }
}
