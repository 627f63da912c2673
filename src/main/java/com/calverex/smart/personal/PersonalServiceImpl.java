/*
 * Implements the personal-center service and registers it under the PersonalService interface
 * name. Most methods pass straight through to helpers: GuideScoreUtil, GuideScoreService,
 * GoogleEchoUtils and PersonalCore.INSTANCE. The gesture, push and family methods look up another
 * module's service through MicroContext on every call and keep no reference to it. When that
 * lookup returns null they do nothing or return false. The class has no fields, so calls share no
 * state here.
 */
package com.calverex.smart.personal;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.message.api.MessageService;
import com.calverex.smart.personal.config.GoogleEchoUtils;
import com.calverex.smart.personal.core.PersonalCore;
import com.calverex.smart.personal.service.GuideScoreService;
import com.calverex.smart.personal.util.GuideScoreUtil;
import com.calverex.smart.personal_gesture_password_api.GestureService;
import com.calverex.smart.personalcenter.api.PersonalService;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.stencil.app.Wgine;

import java.util.Locale;
import java.util.Map;

/**
 * The registration key is the fully qualified name of PersonalService, the same kind of string key
 * the methods below pass to findServiceByInterface.
 */
@ThingService("com.calverex.smart.personalcenter.api.PersonalService")
public class PersonalServiceImpl extends PersonalService {
    @Override
    public void addEnterAppMessage() {
        GuideScoreUtil.addEnterAppMessage();
    }

    @Override
    public void cancel() {

    }


    @Override
    public void checkGuideScore(Context context) {
        GuideScoreService.getInstance().checkGuideScore(context);
    }

    @Override
    public String getEchoUrl(String deviceId) {
        return GoogleEchoUtils.getEchoUrl(deviceId);
    }

    @Override
    public String getGoogleUrl(String deviceId) {
        return GoogleEchoUtils.getGooogleHomeUrl(deviceId);
    }

    @Nullable
    @Override
    public Map<String, String> getHomeDeviceLimit() {
        // The possibly-null map from PersonalCore is returned as is, so callers must handle null.
        return PersonalCore.INSTANCE.getHomeDeviceLimit();
    }

    @Override
    public String getIfTTT(String deviceId) {
        return GoogleEchoUtils.getIftttUrl(deviceId);
    }

    @Override
    public void getMenuList() {
    }

    @Override
    public String getPrivate() {
        String cs = PreferencesUtil.getString("common_config_privacy");
        // TextUtils.isEmpty is true for both null and "", so an unset preference comes back as ""
        // and this method never returns null.
        return TextUtils.isEmpty(cs) ? "" : cs;
    }

    @Deprecated
    @Override
    public void checkGesturePassword(Context context, int currMode) {
        // The gesture module is looked up on each call; if it is not registered, the check is
        // silently skipped.
        GestureService gestureService = (GestureService) MicroContext.getServiceManager().findServiceByInterface(GestureService.class.getName());
        if (null != gestureService) {
            gestureService.checkGesturePassword(context, currMode);
        }
    }

    @Deprecated
    @Override
    public boolean isSetGesturePassword() {
        GestureService gestureService = (GestureService) MicroContext.getServiceManager().findServiceByInterface(GestureService.class.getName());
        if (null != gestureService) {
            // A missing gesture service also yields false, so callers cannot tell "no service"
            // from "no password set".
            return gestureService.isSetGesturePassword();
        }
        return false;
    }

    @Deprecated
    @Override
    public boolean getPushSettingStatus() {
        MessageService messageService = (MessageService) MicroContext.findServiceByInterface(MessageService.class.getName());
        // The && short-circuits, so a missing message service reads as push disabled.
        return null != messageService && messageService.getPushSettingStatus();
    }

    @Deprecated
    @Override
    public void getPushStatusAsync(Business.ResultListener<Integer> listener) {
        MessageService messageService = (MessageService) MicroContext.findServiceByInterface(MessageService.class.getName());
        if (null != messageService) {
            // If the message service is absent, the listener is never invoked, and a caller
            // waiting on it gets no callback at all.
            messageService.getPushStatusAsync(listener);
        }
    }

    @Deprecated
    @Override
    public void switchPushStatus(int status, Business.ResultListener<Boolean> listener) {
        MessageService messageService = (MessageService) MicroContext.findServiceByInterface(MessageService.class.getName());
        if (null != messageService) {
            // Same as above: with no message service the switch is not attempted and the listener
            // is never called.
            messageService.switchPushStatus(status, listener);
        }
    }

    @Override
    public void gotoPhoneService(Activity activity, String url) {
        // This stays 0 when no family service is registered, and is then sent as homeId=0.
        long homeId = 0L;
        AbsFamilyService familyService = (AbsFamilyService) MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
        }

        // appendQueryParameter adds parameters rather than replacing them. For example, "path?a=1"
        // becomes "path?a=1&clientId=…&lang=en&homeId=0". A clientId, lang or homeId already
        // present in the URL would be duplicated.
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("clientId", Wgine.appId);
        // getLanguage gives only the language code, such as "en", with no region part.
        uriBuilder.appendQueryParameter("lang", Locale.getDefault().getLanguage());
        uriBuilder.appendQueryParameter("homeId", String.valueOf(homeId));

        String targetUrl = uriBuilder.build().toString();
        Bundle bundle = new Bundle();
        // The finished URL is not opened here; it goes to UrlRouter in a Bundle under the key
        // "Uri" for the "thingweb" route.
        bundle.putString("Uri", targetUrl);
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "thingweb", bundle));
    }

    @Override
    public boolean isDiyHomeAcivityUser() {
        // The answer comes straight from PersonalCore.INSTANCE.isHomeUser().
        return PersonalCore.INSTANCE.isHomeUser();
    }
}
