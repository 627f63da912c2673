package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.push.PushStatusBean;
import com.calverex.smart.sdk.bean.push.PushType;

/** The user's push settings in the cloud: pushes on or off, per kind, and the phone's push token. */
public interface IThingPush {
    /** Registers the phone's push token (of the push provider, e.g. "umeng") for the user. */
    void registerDevice(String token, String pushProvider, IResultCallback callback);

    /** Whether pushes are on at all ("1") or off ("0"). */
    void getPushStatus(IThingResultCallback<PushStatusBean> callback);

    void setPushStatus(boolean open, IThingDataCallback<Boolean> callback);

    /** Whether pushes of the kind are on. */
    void getPushStatusByType(PushType type, IThingDataCallback<Boolean> callback);

    void setPushStatusByType(PushType type, boolean open, IThingDataCallback<Boolean> callback);

    /** How many minutes an alarm of the kind is not pushed again after it was pushed. */
    void setNonRepeatRemindByType(PushType type, int minutes, IThingDataCallback<Boolean> callback);
}
