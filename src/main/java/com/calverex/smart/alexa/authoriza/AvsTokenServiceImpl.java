/*
 * Connects the Alexa authorization module to AvsTokenManager, LogoutManager and the SDK event bus.
 * getAuthInfoCode parses the authorize URL, keeps its redirect_uri and response_type, stores the
 * product ID found in scope_data and opens AuthorizeWebViewActivity. onEvent later checks each
 * AuthorizeCallBackModel posted on the bus against those saved values before passing it to the
 * stored RedirectCallBack. The token methods turn TokenData from AvsTokenManager into a
 * TokenResponse for the caller. onEvent only receives posts once onCreate has registered with the
 * bus, and onDestroy undoes that and drops the callback.
 */
package com.calverex.smart.alexa.authoriza;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.alexa.authoriza.bean.TokenData;
import com.calverex.smart.alexa.authoriza.bean.TokenRequest;
import com.calverex.smart.alexa.authorize.api.AvsTokenService;
import com.calverex.smart.alexa.authorize.api.bean.AuthorizeCallBackModel;
import com.calverex.smart.alexa.authorize.api.bean.AuthorizeFinishModel;
import com.calverex.smart.alexa.authorize.api.bean.TokenResponse;
import com.calverex.smart.alexa.utils.ClearDomainCookieUtils;
import com.calverex.smart.alexa.webview.AuthorizeWebViewActivity;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.net.URLDecoder;

@ThingService("com.calverex.smart.alexa.authorize.api.AvsTokenService")
public class AvsTokenServiceImpl extends AvsTokenService {

    /**
     * When true, onEvent forwards a model only if its URL starts with redirectUri and carries a
     * value for responseType. When false, every model with a URL goes through.
     */
    private boolean isRedirect;
    /**
     * Both this and responseType are filled by getAuthInfoCode and read by onEvent, so onEvent
     * relies on getAuthInfoCode having run first.
     */
    private String redirectUri;
    private String responseType;

    /**
     * Set at the end of getAuthInfoCode and cleared in onDestroy. While it is null, onEvent only
     * logs an error.
     */
    private AvsTokenService.RedirectCallBack mRedirectCallBack;

    @Override
    public void getAuthInfoCode(Context context, String url, boolean isRedirect, AvsTokenService.RedirectCallBack callBack){
        L.i("avs-web-authorize","getAuthInfoCode url: "+url);
        // redirect_uri is percent-decoded so that onEvent tests its plain form as a prefix of the
        // callback URL.
        this.redirectUri = Uri.decode(getValueByName(url, "redirect_uri"));
        this.responseType = getValueByName(url, "response_type");

        // Runs before the page opens. Every failure is caught inside it, so a malformed scope_data
        // never stops the flow.
        saveProductID(url);
        this.isRedirect = isRedirect;
        String clientId = Uri.decode(getValueByName(url, "client_id"));

        L.i("avs-web-authorize", "AvsTokenServiceImpl getAuthInfoCode redirectUri:" + redirectUri + ", responseType:" + responseType + ", clientId: " + clientId);
        L.i("avs-web-authorize", "AvsTokenServiceImpl getScope:" + getValueByName(url, "scope_data"));
        Intent intent = new Intent(context, AuthorizeWebViewActivity.class);
        intent.putExtra("Uri",url);
        // NEW_TASK is required because the given Context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        this.mRedirectCallBack = callBack;
    }

    @Override
    public void getAuthInfoWithDevId(String devId, AuthorizationCallBack callBack) {
        L.i("avs-web-authorize", "AvsTokenServiceImpl getAuthInfoWithDevId");
        // A null TokenData is reported as the failure "response is null" instead of being passed
        // on. Only the four token fields are copied into the TokenResponse the caller gets.
        AvsTokenManager.getAccessToken(devId, new AvsTokenManager.TokenResponseCallback() {
            @Override
            public void onFailure(String devId, String errorMessage) {
                setFailure(devId, callBack, errorMessage);
            }

            @Override
            public void onSuccess(String devId, TokenData response, boolean justConnected) {
                if (response != null) {
                    TokenResponse tokenResponse = new TokenResponse();
                    tokenResponse.access_token = response.access_token;
                    tokenResponse.expires_in = response.expires_in;
                    tokenResponse.refresh_token = response.refresh_token;
                    tokenResponse.token_type = response.token_type;
                    setOnSuccess(devId,callBack, tokenResponse);
                }else {
                    setFailure(devId, callBack, "response is null");
                }

            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.i("avs-web-authorize", "AvsTokenServiceImpl onCreate");
        // This registration is what lets the bus deliver AuthorizeCallBackModel posts to onEvent.
        ThingSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i("avs-web-authorize", "AvsTokenServiceImpl onDestroy");
        ThingSdk.getEventBus().unregister(this);
        mRedirectCallBack = null;
    }

    public void onEvent(AuthorizeCallBackModel model) {
        if (mRedirectCallBack != null && model.getUrl() != null) {
            String url = model.getUrl();
            String redirectSite = getValueByName(url, responseType);
            if (isRedirect) {
                // A callback page that does not start with the saved redirect URI, or that lacks
                // the result value, is ignored without any log.
                if (!TextUtils.isEmpty(redirectSite) && url.startsWith(redirectUri)) {
                    g_2.v("AuthorizeCallBackModel code: ", redirectSite, "avs-web-authorize");
                    mRedirectCallBack.run(model);
                }
            } else {
                mRedirectCallBack.run(model);
            }
        } else {
            L.e("avs-web-authorize", "AvsTokenServiceImpl mRedirectCallBack is null");
        }
    }

    @Override
    public void removeCookieWithDomain(String domain, String cookieName) {
        L.i("avs-web-authorize", "AvsTokenServiceImpl removeCookieWithDomain domain: "+domain);
        ClearDomainCookieUtils.deleteCookiesForDomain(domain,cookieName);
    }

    @Override
    public void setAuthInfoWidthCode(String authCode, String clientId, String clientSecret, String redirectUri, String devId, AvsTokenService.AuthorizationCallBack callBack) {
        TokenRequest request = new TokenRequest();
        request.authCode = authCode;
        request.clientId = clientId;
        request.redirectUri = redirectUri;
        request.clientSecret = clientSecret;
        request.devId = devId;
        // the request holds the client secret and auth code, so only non-secret fields are logged
        L.i("avs-web-authorize", "setAuthInfoWidthCode: devId=" + devId + ", redirectUri=" + redirectUri);
        // Exchanges the authorization code for tokens. Success and failure are mapped exactly as
        // in getAuthInfoWithDevId.
        AvsTokenManager.getAccessToken(request, new AvsTokenManager.TokenResponseCallback() {
            @Override
            public void onSuccess(String devId, TokenData response, boolean justConnected) {
                if (response != null) {
                    TokenResponse tokenResponse = new TokenResponse();
                    tokenResponse.access_token = response.access_token;
                    tokenResponse.expires_in = response.expires_in;
                    tokenResponse.refresh_token = response.refresh_token;
                    tokenResponse.token_type = response.token_type;
                    setOnSuccess(devId, callBack, tokenResponse);
                }else {
                    setFailure(devId, callBack, "response is null");
                }

            }

            @Override
            public void onFailure(String devId, String errorMessage) {
                setFailure(devId, callBack, errorMessage);
            }
        });
    }

    @Override
    public void clearToken(String devId) {
        AvsTokenManager.cleanToken(devId);
    }


    @Override
    public void finishWebView() {
        // Only posts AuthorizeFinishModel on the event bus. Closing the page is left to whatever
        // subscribes to that event.
        ThingSdk.getEventBus().post(new AuthorizeFinishModel());
    }

    @Override
    public void saveTokens(String devId, TokenResponse response) {
        AvsTokenManager.saveTokens(devId, response);
    }

    @Override
    public void signOut(String devId, SignOutCallBack callBack) {
        LogoutManager.signOut(devId, callBack);
    }

    /**
     * Both this helper and setOnSuccess skip a null callback, so callers may pass none.
     */
    private void setFailure(String devId, AuthorizationCallBack callBack, String errorMessage){
        if (callBack != null) callBack.onFailure(devId, errorMessage);
    }

    private void setOnSuccess(String devId, AuthorizationCallBack callBack, TokenResponse tokenResponse){
        if (callBack != null) callBack.onSuccess(devId, tokenResponse);
    }

    public static String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValues = temp.split("&");
        for (String str : keyValues) {
            // contains matches anywhere in a pair, not only the key, and the first such pair wins.
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    private void saveProductID(String url){
        if (TextUtils.isEmpty(url)){
            return;
        }
        try {
            String scopeData = getValueByName(url,"scope_data");
            // scope_data comes back percent-encoded from getValueByName, so it is decoded before
            // being parsed as JSON.
            String urlDecoder = URLDecoder.decode(scopeData, "UTF-8");
            // Expects
            // {"alexa:all":{"productID":…,"productInstanceAttributes":{"deviceSerialNumber":…}}}.
            // A missing level throws and ends in the catch below.
            JSONObject data = JSON.parseObject(urlDecoder).getJSONObject("alexa:all");
            String productID = data.getString("productID");
            String deviceSerialNumber =  data.getJSONObject("productInstanceAttributes").getString("deviceSerialNumber");
            L.i("avs-web-authorize", "productID: "+productID + ", deviceSerialNumber:"+deviceSerialNumber );
            // The key is per device: serial SN1 gives "product_idSN1", so several devices keep
            // separate product IDs.
            PreferencesUtil.set("product_id" + deviceSerialNumber, productID);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
