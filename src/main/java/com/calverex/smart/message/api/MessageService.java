package com.calverex.smart.message.api;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.push.PushStatusBean;

/** The message module's micro service, found through MicroContext by this class's name: the account's push switch. */
public abstract class MessageService extends MicroService {

    /** Whether pushes are on, as last known here. */
    public abstract boolean getPushSettingStatus();

    @Deprecated
    public abstract void getPushStatusAsync(Business.ResultListener<Integer> listener);

    @Deprecated
    public abstract void switchPushStatus(int status, Business.ResultListener<Boolean> listener);

    public abstract void getPushStatusAsync(IThingDataCallback<PushStatusBean> callback);

    public abstract void switchPushStatus(boolean status, IThingDataCallback<Boolean> listener);
}
