package com.calverex.smart.alexa.authorize.api;

import android.content.Context;

import com.calverex.smart.alexa.authorize.api.bean.AuthorizeCallBackModel;
import com.calverex.smart.alexa.authorize.api.bean.TokenResponse;
import com.calverex.smart.api.service.MicroService;

/** A device's Alexa account: its sign-in page, the tokens kept for it and its sign-out. */
public abstract class AvsTokenService extends MicroService {
    /** Told each page the sign-in page goes to. */
    public interface RedirectCallBack {
        void run(AuthorizeCallBackModel model);
    }

    public interface AuthorizationCallBack {
        void onSuccess(String devId, TokenResponse response);

        void onFailure(String devId, String errorMessage);
    }

    public interface SignOutCallBack {
        void onSuccess(String devId);

        void onFailure(String devId, String errorMessage);
    }

    public abstract void getAuthInfoCode(Context context, String url, boolean isRedirect, RedirectCallBack callBack);

    public abstract void getAuthInfoWithDevId(String devId, AuthorizationCallBack callBack);

    public abstract void setAuthInfoWidthCode(String authCode, String clientId, String clientSecret, String redirectUri,
                                              String devId, AuthorizationCallBack callBack);

    public abstract void removeCookieWithDomain(String domain, String cookieName);

    public abstract void clearToken(String devId);

    public abstract void finishWebView();

    public abstract void saveTokens(String devId, TokenResponse response);

    public abstract void signOut(String devId, SignOutCallBack callBack);
}
