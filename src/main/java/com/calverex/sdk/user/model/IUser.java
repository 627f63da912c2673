package com.calverex.sdk.user.model;

import com.calverex.smart.android.user.bean.User;

/** The signed-in account as the user core keeps it: whether someone is signed in, and who. */
public interface IUser {

    boolean isLogin();

    User getUser();
}
