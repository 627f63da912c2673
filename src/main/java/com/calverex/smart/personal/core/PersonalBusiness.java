/*
 * Wraps the personal-center cloud calls: Home Assistant authorization, third-party bindings,
 * integration cards, MFA, avatars, cloud projects, feedback, messages and online customer service.
 * Each method builds the request parameters from an API name and a version, adds its post fields,
 * and passes them to an async helper of Business. asyncRequest parses one object of the given
 * class, asyncArrayList parses a list, and asyncRequestBoolean parses a boolean, with results
 * reaching the caller only through the listener. The methods share no state beyond the constant
 * API names, so they can be called in any order.
 */
package com.calverex.smart.personal.core;

import app.bluetooth.receiver.TextJoiner;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.personal.core.bean.AvaterBeanResult;
import com.calverex.smart.personal.core.bean.CloudProjectBean;
import com.calverex.smart.personal.core.bean.HomeAssistantBean;
import com.calverex.smart.personal.core.bean.IntelResult;
import com.calverex.smart.personal.core.bean.OnlineCustomerBean;
import com.calverex.smart.personal.core.bean.ThirdBindInfo;
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean;


import app.text.LogUtils;

import java.util.ArrayList;

class PersonalBusiness extends Business {
    /**
     * Each API name is used with the version string given at its call site; changing either
     * changes which request is sent.
     */
    private static final String API_CAPP_LIST = "thing.op.user.capp.list";
    private static final String API_FEEDBACK_UNREAD_COUNT = "thing.council.feedback.unread.count";
    private static final String API_ICON_LIST = "thing.m.app.domain.query";
    private static final String API_INTELLIGENCE_BUSINESS = "m.life.solution.selected.list";
    private static final String API_MESSAGE_USER_NEW = "thing.m.user.msg.new";
    private static final String API_ONLINE_CUSTOMER_RED_POINT = "thing.m.fast.bee.cside.conversation.msg.redpoint";
    private static final String API_ONLINE_CUSTOMER_SWITCH = "thing.open.fast.bee.iot.service.entrance.search";
    private static final String API_SETTING_USER_MFA = "thing.m.user.mfa.setting";
    private static final String API_THIRD_PARTY_INFO = "thing.m.app.third.party.info";
    private static final String API_UNBIND_CAPP = "thing.op.user.capp.unbind";
    private static final String API_USER_THIRD_BIND_INFO = "thing.m.user.third.bind.info";
    private static final String API_USER_THIRD_UNBIND = "thing.m.user.third.unbind";

    public PersonalBusiness() {
    }

    public void cancelHomeAssistantInfo(Business.ResultListener<Integer> resultListener) {
        // Cancels the Home Assistant authorization and parses the reply as an Integer. The API
        // name is a literal here, not one of the constants above.
        asyncRequest(LogUtils.createSessionApiParams("m.life.app.user.home.assistant.authorization.cancel", "1.0", true), Integer.class, resultListener);
    }

    public void getHomeAssistantInfo(Business.ResultListener<HomeAssistantBean> resultListener) {
        asyncRequest(LogUtils.createSessionApiParams("m.life.app.user.home.assistant.authorization.list", "1.0", true), HomeAssistantBean.class, resultListener);
    }

    public void getUserBindInfo(String types, Business.ResultListener<ArrayList<ThirdBindInfo>> resultListener) {
        // types is posted as one string under "types", and each entry of the reply becomes a
        // ThirdBindInfo in the list.
        asyncArrayList(LogUtils.createApiParams(API_USER_THIRD_BIND_INFO, "1.0", "types", types, true), ThirdBindInfo.class, resultListener);
    }

    /**
     * putIdParams receives the home id, the keys "homeId" and "cardTypes" and the value
     * "usercenter". The caller's string goes under kitNameVersion.
     */
    public void loadCardList(long homeId, String kitNameVersion, Business.ResultListener<IntelResult> resultListener) {
        ApiParams params = LogUtils.createSessionApiParams("m.life.app.smart.smart.get.card.info", "6.0", true);
        TextJoiner.putIdParams(homeId, params, "homeId", "cardTypes", "usercenter");
        params.putPostData("kitNameVersion", kitNameVersion);
        // The reply is parsed into one IntelResult, which holds the cards for that home.
        asyncRequest(params, IntelResult.class, resultListener);
    }

    public void mfaUserSetting(Integer mfaOn, Business.ResultListener<Boolean> resultListener) {
        // The parameters are built directly and marked as needing a session. mfaOn is a boxed
        // Integer posted unchanged under "mfaOn".
        ThingApiParams thingApiParams = new ApiParams(API_SETTING_USER_MFA, "1.0");
        thingApiParams.setSessionRequire(true);
        thingApiParams.putPostData("mfaOn", mfaOn);
        asyncRequestBoolean(thingApiParams, resultListener);
    }

    public void requestAvatarIconList(Business.ResultListener<AvaterBeanResult> resultListener) {
        // Queries the app domain API with bizCode "default_avatar" and parses the reply as an
        // AvaterBeanResult.
        asyncRequest(LogUtils.createApiParams(API_ICON_LIST, "2.0", "bizCode", "default_avatar", true), AvaterBeanResult.class, resultListener);
    }

    public void requestCloudProjectList(Business.ResultListener<ArrayList<CloudProjectBean>> resultListener) {
        asyncArrayList(LogUtils.createSessionApiParams(API_CAPP_LIST, "1.0", true), CloudProjectBean.class, resultListener);
    }

    public void requestFeedbackNew(Business.ResultListener<Integer> resultListener) {
        asyncRequest(LogUtils.createSessionApiParams(API_FEEDBACK_UNREAD_COUNT, "1.0", true), Integer.class, resultListener);
    }

    public void requestIntelligenceBusiness(Long homeId, Business.ResultListener<ArrayList<ThirdIntegrationBean>> resultListener) {
        // homeId is a boxed Long posted under "homeId". The reply uses the same
        // ThirdIntegrationBean list type as requestThirdIntegration but comes from a different
        // API.
        ThingApiParams thingApiParams = new ApiParams(API_INTELLIGENCE_BUSINESS, "1.0");
        thingApiParams.setSessionRequire(true);
        thingApiParams.putPostData("homeId", homeId);
        asyncArrayList(thingApiParams, ThirdIntegrationBean.class, resultListener);
    }

    public void requestMessageUserNew(Business.ResultListener<Boolean> resultListener) {
        ThingApiParams thingApiParams = new ApiParams(API_MESSAGE_USER_NEW, "1.0");
        thingApiParams.setSessionRequire(true);
        asyncRequestBoolean(thingApiParams, resultListener);
    }

    public void requestOnlineCustomerRedPoint(String tenantCode, Business.ResultListener<Integer> resultListener) {
        // tenantCode is posted under "tenantCode"; the reply is parsed as an Integer.
        asyncRequest(LogUtils.createApiParams(API_ONLINE_CUSTOMER_RED_POINT, "1.0", "tenantCode", tenantCode, true), Integer.class, resultListener);
    }

    public void requestPersonalOnlineCustomerSwitch(String accessCode, Business.ResultListener<OnlineCustomerBean> resultListener) {
        // bizCode is always "APP", and the caller's accessCode is added as a second post field
        // before sending.
        ThingApiParams params = LogUtils.createApiParams(API_ONLINE_CUSTOMER_SWITCH, "1.0", "bizCode", "APP", true);
        params.putPostData("accessCode", accessCode);
        asyncRequest(params, OnlineCustomerBean.class, resultListener);
    }

    public void requestThirdIntegration(Business.ResultListener<ArrayList<ThirdIntegrationBean>> resultListener) {
        // Version "4.0" of the third-party info API returns a list of ThirdIntegrationBean.
        asyncArrayList(LogUtils.createSessionApiParams(API_THIRD_PARTY_INFO, "4.0", true), ThirdIntegrationBean.class, resultListener);
    }

    public void unbindCloudProject(String cappId, Business.ResultListener<Boolean> resultListener) {
        String appUserId;
        // The app user id comes from the IBaseUser service when PluginManager has one. If the
        // service is absent, the request still goes out with an empty appUserId instead of failing
        // locally.
        IBaseUser iBaseUser = PluginManager.service(IBaseUser.class);
        if (iBaseUser != null) {
            appUserId = iBaseUser.getUid();
        } else {
            appUserId = "";
        }
        ThingApiParams params = TextJoiner.createParams(API_UNBIND_CAPP, "1.0", "cappId", cappId);
        params.putPostData("appUserId", appUserId);
        params.setSessionRequire(true);
        asyncRequestBoolean(params, resultListener);
    }

    public void unbindThirdPartyPlatform(String type, Business.ResultListener<Boolean> resultListener) {
        // The reply is parsed as a Boolean through asyncRequest with Boolean.class, not through
        // asyncRequestBoolean as in unbindCloudProject.
        asyncRequest(LogUtils.createApiParams(API_USER_THIRD_UNBIND, "1.0", "type", type, true), Boolean.class, resultListener);
    }
}
