package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;

/** The user's homes: the list from the cloud and the listeners told about changes to it. */
public interface IThingHomeManager {
    void queryHomeList(IThingGetHomeListCallback callback);

    void registerThingHomeChangeListener(IThingHomeChangeListener listener);

    void unRegisterThingHomeChangeListener(IThingHomeChangeListener listener);

    /** Joins the user to the home whose member shared this invitation code. */
    void joinHomeByInviteCode(String code, com.calverex.smart.sdk.api.IResultCallback callback);
}
