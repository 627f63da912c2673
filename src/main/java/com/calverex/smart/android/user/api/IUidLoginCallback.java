package com.calverex.smart.android.user.api;

import com.calverex.smart.android.user.bean.User;

/** Whether signing in (or registering) with the app's own user id worked: the user and their home. */
public interface IUidLoginCallback {
    void onSuccess(User user, long homeId);

    void onError(String code, String error);
}
