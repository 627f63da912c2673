package com.calverex.smart.personalcenter.api;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.api.service.MicroService;

import java.util.Map;

/** The personal centre's micro service, found through MicroContext by this class's name. */
public abstract class PersonalService extends MicroService {

    public abstract void addEnterAppMessage();

    public abstract void cancel();

    public abstract void checkGuideScore(Context context);

    public abstract String getEchoUrl(String deviceId);

    public abstract String getGoogleUrl(String deviceId);

    public abstract Map<String, String> getHomeDeviceLimit();

    public abstract String getIfTTT(String deviceId);

    public abstract void getMenuList();

    public abstract String getPrivate();

    @Deprecated
    public abstract void checkGesturePassword(Context context, int currMode);

    @Deprecated
    public abstract boolean isSetGesturePassword();

    @Deprecated
    public abstract boolean getPushSettingStatus();

    @Deprecated
    public abstract void getPushStatusAsync(Business.ResultListener<Integer> listener);

    @Deprecated
    public abstract void switchPushStatus(int status, Business.ResultListener<Boolean> listener);

    public abstract void gotoPhoneService(Activity activity, String url);

    public abstract boolean isDiyHomeAcivityUser();
}
