package com.calverex.smart.login.plug.api;

import android.content.Context;

/**
 * What the login module offers other modules: whether the account is a temporary (guest) one,
 * and the screens that complete a user's profile or sign a temporary user out.
 */
public interface IPlugLoginApi {

    boolean isTemporaryUser();

    void gotoCompleteUserInfoViewController(Context context);

    void gotoLogoutTemporaryUser(Context context);
}
