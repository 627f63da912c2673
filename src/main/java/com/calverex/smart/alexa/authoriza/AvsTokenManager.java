/*
 * Obtains, caches and refreshes OAuth-style access tokens per device, storing every value in
 * preferences under a fixed key name followed by the device id. The public getAccessToken that
 * takes a TokenRequest exchanges an authorization code for tokens, while the one that takes only a
 * device id serves the cached token or, near expiry, fetches client info and then runs the
 * refresh-token exchange. Both network paths use asynchronous OkHttp calls, convert the relative
 * lifetime to an absolute expiry, save the tokens, post an AuthorizeTokenModel on the SDK event
 * bus and report to the callback through a main-looper Handler. getTokenData is the single reader
 * of the stored values, and cleanToken deletes them all.
 */
package com.calverex.smart.alexa.authoriza;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.alexa.authoriza.bean.ClientInfoBean;
import com.calverex.smart.alexa.authoriza.bean.TokenData;
import com.calverex.smart.alexa.authoriza.bean.TokenRequest;
import com.calverex.smart.alexa.authorize.R;
import com.calverex.smart.alexa.authorize.api.bean.AuthorizeTokenModel;
import com.calverex.smart.alexa.authorize.api.bean.TokenResponse;
import com.calverex.smart.alexa.utils.Constant;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.sdk.ThingSdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AvsTokenManager {

    /**
     * isNeedRefreshToken is false when a still-valid cached token is returned and true after new
     * tokens have just been fetched and saved.
     */
    public interface TokenResponseCallback {
        void onSuccess(String devId, TokenData tokenData, boolean isNeedRefreshToken);

        void onFailure(String devId, String errorMessage);
    }

    /**
     * Removes all six per-device keys, including the stored client id and secret, so a later
     * refresh for this device fails its precondition until credentials are saved again.
     */
    public static void cleanToken(String devId) {
        L.e("avs-web-authorize", "cleanToken:" + devId);
        PreferencesUtil.remove("access_token" + (devId));
        PreferencesUtil.remove("refresh_token" + (devId));
        PreferencesUtil.remove("client_id" + (devId));
        PreferencesUtil.remove("expires_timestamp" + (devId));
        PreferencesUtil.remove("token_type" + (devId));
        PreferencesUtil.remove("client_secret" + (devId));
    }

    /**
     * Callbacks are delivered on the main thread, because the OkHttp callbacks run off it and each
     * result is posted through this handler.
     */
    public static void getAccessToken(@NonNull TokenRequest tokenRequest, @Nullable TokenResponseCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            L.i("avs-web-authorize", "getAccessToken request: " + tokenRequest.devId);
            FormBody.Builder formBody = new FormBody.Builder().add("grant_type", "authorization_code").add("code", tokenRequest.authCode);
            formBody.add("redirect_uri", tokenRequest.redirectUri);
            formBody.add("client_id", tokenRequest.clientId);
            formBody.add("client_secret", tokenRequest.clientSecret);
            // The client credentials are saved before the request is sent, so they stay stored
            // even when the exchange fails; the refresh path later reads them back from
            // preferences.
            saveClientId(tokenRequest.devId, tokenRequest.clientId, tokenRequest.clientSecret);
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            Request request = new Request.Builder().url(MicroContext.getApplication().getResources().getString(R.string.avs_token_url))
                    .header("Content-Type", "application/x-www-form-urlencoded").post(formBody.build()).build();

            // enqueue returns at once; the result arrives only through the Callback below.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        handler.post(() -> notifyIoFailure(callback, tokenRequest, e));
                    }

                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    L.i("avs-web-authorize", "onResponse code:" + response.code() + ", message:" + response.message());
                    String body;
                    if (response.body() != null) {
                        // The response body can be read only once, so it is read into a local here
                        // and reused by both the parse and the failure message.
                        body = response.body().string();
                    } else {
                        body = null;
                    }
                    // A 204 is accepted too, but it still has to parse to a response with a
                    // non-empty access token, otherwise it ends in the body or exception failure
                    // path.
                    if (response.code() == 200 || response.code() == 204) {
                        try {
                            TokenResponse tokenResponse = JSON.parseObject(body, TokenResponse.class);
                            if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.access_token)) {
                                // Turns the server's lifetime in seconds into an absolute expiry
                                // in epoch seconds, e.g. a lifetime of 3600 read at 1000 s becomes
                                // 4600, which is what getAccessToken(devId) compares against.
                                tokenResponse.expires_in = System.currentTimeMillis() / 1000 + tokenResponse.expires_in;
                                tokenResponse.from_type = 0;
                                // Tokens are saved before the notification is posted, because
                                // notifyTokenSaved re-reads them from preferences for the
                                // callback.
                                saveTokens(tokenRequest.devId, tokenResponse);
                                handler.post(() -> notifyTokenSaved(tokenRequest, tokenResponse, callback));
                            } else {
                                handler.post(() -> notifyBodyFailure(callback, tokenRequest, body));
                            }
                        } catch (Exception e) {
                            handler.post(() -> notifyExceptionFailure(callback, tokenRequest, e));
                        }
                    } else {
                        // Any other HTTP status reports the status message, not the body.
                        handler.post(() -> notifyResponseFailure(callback, tokenRequest, response));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Catches failures while building the request, such as a null form value; the notify
            // method itself checks for a null callback.
            handler.post(() -> notifyRequestFailure(callback, tokenRequest, e));
        }
    }

    /**
     * Refreshes using only values already in preferences, so the client id and secret must have
     * been saved first, either by the code exchange or by getAccessToken(devId).
     */
    private static void getRefreshToken(String devId, @Nullable TokenResponseCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        TokenData tokenData = getTokenData(devId);
        // All three of refresh token, client id and client secret must be non-empty; otherwise the
        // failure is reported straight away on the calling thread, not through the handler, and no
        // request is made.
        if (TextUtils.isEmpty(tokenData.refresh_token) || TextUtils.isEmpty(tokenData.client_id) || TextUtils.isEmpty(tokenData.client_code)) {
            L.e("avs-web-authorize", "tokenData is null");
            if (callback != null) {
                callback.onFailure(devId, "save tokenData is null");
            }
            return;
        }
        FormBody.Builder formBody = new FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", tokenData.refresh_token);
        formBody.add("client_id", tokenData.client_id);
        formBody.add("client_secret", tokenData.client_code);

        OkHttpClient client = new OkHttpClient().newBuilder().build();
        Request request = new Request.Builder().url(MicroContext.getApplication().getResources().getString(R.string.avs_token_url))
                .header("Content-Type", "application/x-www-form-urlencoded").post(formBody.build()).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException throwable) {
                handler.post(() -> notifyRefreshIoFailure(callback, devId, throwable));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A 403 is treated as a rejected refresh: the unread response is closed and the
                // device is signed out through LogoutManager, and this callback is not invoked.
                if (response.code() == 403) {
                    response.close();
                    LogoutManager.signOut(devId, null);
                } else {
                    String responseBody = null;
                    if (response.body() != null) {
                        responseBody = response.body().string();
                    }
                    try {
                        TokenResponse tokenResponse = JSON.parseObject(responseBody, TokenResponse.class);
                        if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.access_token)) {
                            tokenResponse.expires_in = System.currentTimeMillis() / 1000 + tokenResponse.expires_in;
                            // from_type is 1 here and 0 in the code exchange, marking which path
                            // produced the saved tokens.
                            tokenResponse.from_type = 1;
                            saveTokens(devId, tokenResponse);
                            handler.post(() -> notifyRefreshTokenSaved(devId, tokenResponse, callback));
                        } else {
                            L.e("avs-web-authorize", "getRefreshToken TokenResponse is null");
                            handler.post(() -> {
                                if (callback != null) {
                                    callback.onFailure(devId, "getRefreshToken TokenResponse is null");
                                }
                            });
                        }
                    } catch (Exception e) {
                        handler.post(() -> notifyRefreshExceptionFailure(callback, devId, e));
                    }
                }
            }
        });
    }

    /**
     * Builds a TokenData from preferences, leaving a field unset when its stored value is empty
     * or, for the expiry, not positive; the stored client secret goes into client_code.
     */
    public static TokenData getTokenData(String devId) {
        TokenData tokenData = new TokenData();
        String accessToken = PreferencesUtil.getString("access_token" + devId);
        if (!TextUtils.isEmpty(accessToken)) {
            tokenData.access_token = accessToken;
        }

        String refreshToken = PreferencesUtil.getString("refresh_token" + devId);
        if (!TextUtils.isEmpty(refreshToken)) {
            tokenData.refresh_token = refreshToken;
        }

        long expiresTimestamp = PreferencesUtil.getLong("expires_timestamp" + devId);
        if (expiresTimestamp > 0) {
            tokenData.expires_in = expiresTimestamp;
        }

        String tokenType = PreferencesUtil.getString("token_type" + devId);
        if (!TextUtils.isEmpty(tokenType)) {
            tokenData.token_type = tokenType;
        }

        String clientSecret = PreferencesUtil.getString("client_secret" + devId);
        if (!TextUtils.isEmpty(clientSecret)) {
            tokenData.client_code = clientSecret;
        }

        String clientId = PreferencesUtil.getString("client_id" + devId);
        if (!TextUtils.isEmpty(clientId)) {
            tokenData.client_id = clientId;
        }
        return tokenData;
    }

    public static void saveClientId(String devId, String id, String secret) {
        PreferencesUtil.set("client_id" + devId, id);
        PreferencesUtil.set("client_secret" + devId, secret);
    }

    /**
     * expires_in must already be the absolute expiry in seconds, as both callers convert it before
     * calling.
     */
    public static void saveTokens(String devId, TokenResponse tokens) {
        L.d("avs-web-authorize", "devId: " + devId + ", saveTokens====>");
        PreferencesUtil.set("access_token" + devId, tokens.access_token);
        PreferencesUtil.set("refresh_token" + devId, tokens.refresh_token);
        PreferencesUtil.set("expires_timestamp" + devId, tokens.expires_in);
        // An empty token type leaves any previously stored type in place.
        if (!TextUtils.isEmpty(tokens.token_type)) {
            PreferencesUtil.set("token_type" + devId, tokens.token_type);
        }
    }

    /**
     * Serves the cached token when it is valid, refreshes when it is near expiry and a refresh
     * token exists, and otherwise reports that the user is not logged in.
     */
    public static void getAccessToken(String devId, @Nullable TokenResponseCallback callback) {
        TokenData tokenData = getTokenData(devId);
        if (!TextUtils.isEmpty(tokenData.access_token)) {
            // Keeps a five-minute margin: with a stored expiry of 4600 s the token is returned as
            // is while now is below 4300 s, and from then on a refresh is started.
            if (tokenData.expires_in - 5 * 60 > System.currentTimeMillis() / 1000) {
                if (callback != null) {
                    callback.onSuccess(devId, tokenData, false);
                }
            } else if (!TextUtils.isEmpty(tokenData.refresh_token)) {
                // Client info is fetched first so fresh credentials can be stored; on either
                // outcome the refresh still runs, with whatever credentials are in preferences at
                // that point.
                new ClientInfoBusiness().getClientInfo(devId, new Business.ResultListener<ClientInfoBean>() {
                    @Override
                    public void onFailure(@Nullable BusinessResponse businessResponse, @Nullable ClientInfoBean data, @Nullable String errorCode) {
                        getRefreshToken(devId, callback);
                    }

                    @Override
                    public void onSuccess(@Nullable BusinessResponse businessResponse, @Nullable ClientInfoBean data, @Nullable String errorCode) {
                        // Only when both the id and the secret are present are they replaced, so a
                        // partial reply keeps the previously stored pair.
                        if (data != null && data.getClientSecret() != null && data.getClientId() != null) {
                            String secret;
                            secret = Constant.decryptNoKeyGen(data.getClientSecret(), "REPLACE_WITH_KEY");
                            // The decrypted secret is saved before getRefreshToken is called,
                            // because that method reads it back from preferences.
                            saveClientId(devId, data.getClientId(), secret);
                        }
                        getRefreshToken(devId, callback);
                    }
                });
            } else {
                if (callback != null) {
                    callback.onFailure(devId, "User is not logged in and no refresh token found.");
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure(devId, "User is not logged in and no refresh token found.");
            }
        }
    }

    /**
     * Used when building or sending the code exchange fails before any response arrives.
     */
    private static void notifyRequestFailure(TokenResponseCallback callback, TokenRequest request, Exception e) {
        if (callback != null) {
            callback.onFailure(request.devId, e.getMessage());
        }
    }

    /**
     * The event bus receives the raw response, while the callback gets the data re-read from
     * preferences, which also includes the stored client id and secret.
     */
    private static void notifyTokenSaved(TokenRequest request, TokenResponse response, TokenResponseCallback callback) {
        ThingSdk.getEventBus().post(new AuthorizeTokenModel(request.devId, response));
        if (callback != null) {
            callback.onSuccess(request.devId, getTokenData(request.devId), true);
        }
    }

    // Only posted when the callback is known to be non-null.
    private static void notifyIoFailure(TokenResponseCallback callback, TokenRequest request, IOException e) {
        callback.onFailure(request.devId, e.getMessage());
    }

    /**
     * Receives the Response object itself; only its status message is passed to the callback.
     */
    private static void notifyResponseFailure(TokenResponseCallback callback, TokenRequest request, Response response) {
        if (callback != null) {
            callback.onFailure(request.devId, response.message());
        }
    }

    /**
     * The message passed on is the raw body text, which may be null.
     */
    private static void notifyBodyFailure(TokenResponseCallback callback, TokenRequest request, String response) {
        if (callback != null) {
            callback.onFailure(request.devId, response);
        }
    }

    /**
     * Covers parse or save errors raised while handling a successful status.
     */
    private static void notifyExceptionFailure(TokenResponseCallback callback, TokenRequest request, Exception e) {
        if (callback != null) {
            callback.onFailure(request.devId, e.getMessage());
        }
    }

    /**
     * Unlike the code-exchange path, a missing callback is logged here after the event has been
     * posted.
     */
    private static void notifyRefreshTokenSaved(String devId, TokenResponse response, TokenResponseCallback callback) {
        ThingSdk.getEventBus().post(new AuthorizeTokenModel(devId, response));
        if (callback == null) {
            L.e("avs-web-authorize", "callback is null");
        } else {
            callback.onSuccess(devId, getTokenData(devId), true);
        }
    }

    /**
     * Uses the localized message, whereas the code-exchange path uses getMessage.
     */
    private static void notifyRefreshIoFailure(TokenResponseCallback callback, String devId, IOException e) {
        if (callback != null) {
            callback.onFailure(devId, e.getLocalizedMessage());
        }
    }

    /**
     * Reached when parsing or saving the refresh response throws after a non-403 status.
     */
    private static void notifyRefreshExceptionFailure(TokenResponseCallback callback, String devId, Exception e) {
        if (callback != null) {
            callback.onFailure(devId, e.getLocalizedMessage());
        }
    }
}
