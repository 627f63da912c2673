package com.calverex.smart.avs.api;

/** The outcome of an Alexa (AVS) companion login: the authorization code and the user, a cancel, or a failure. */
public interface AvsLoginListener {
    void onLoginSuccess(String authCode, String redirectUri, String clientId, String userName, String userEmail);

    void onLoginCancel();

    void onLoginFail(int code, String message);
}
