package com.calverex.sdk.user.api;

import com.calverex.smart.android.user.api.ICommonConfigCallback;

/** The app's common configuration as the cloud gives it to the signed-in user. */
public interface IThingUserCommonManager {
    void getCommonServices(ICommonConfigCallback callback);
}
