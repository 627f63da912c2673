// Stand-in for the social login module's API (com.calverex.smart.sociallogin_api, not in the first
// commit): how a social sign-in ended.
package com.calverex.smart.sociallogin_api.callback;

public interface IThingSocialLoginListener {

    void onSuccess();

    void onError(String errorCode, String errorMsg);

    void onCancel();
}
