package com.calverex.smart.sdk.api;

import com.calverex.smart.android.user.api.ICommonConfigCallback;
import com.calverex.smart.android.user.bean.User;

/** The signed-in user of the smart-home SDK: the account, whether signed in, and the app's common links. */
public interface IThingUser {

    User getUser();

    boolean isLogin();

    void getCommonServices(ICommonConfigCallback callback);
}
