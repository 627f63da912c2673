// Stand-in for the social login module's API (com.calverex.smart.sociallogin_api, not in the first
// commit): signing in, or binding the account, with WeChat.
package com.calverex.smart.sociallogin_api;

import android.app.Activity;

import com.calverex.smart.sociallogin_api.callback.IThingSocialLoginListener;

public interface IThingWechatLogin {

    void wechatLogin(Activity activity, String countryCode, String wxKey, boolean isBind, IThingSocialLoginListener listener);
}
