/*
 * Wraps several cloud API calls about a device's value-added services and notification quotas.
 * Each method builds request parameters and passes them, with a result type and a listener, to the
 * inherited asyncRequest or asyncArrayList. Most methods pass the caller's listener straight
 * through. getDeviceValuesAddStatus instead wraps it, so that each outcome is stored in
 * preferences under a per-device key before the caller is notified.
 */
package com.calverex.smart.outdoor.business;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.outdoor.bean.MobileTimesCountBean;
import com.calverex.smart.outdoor.bean.ThirdPartInfoBean;
import com.calverex.smart.outdoor.bean.UserBean;
import com.calverex.smart.outdoor.bean.VoiceUserBean;
import com.calverex.smart.outdoor.outdoor.plugin.values.add.api.DeviceValuesAddStatusBean;
import com.calverex.smart.outdoor.outdoor.plugin.values.add.api.SmartServiceInfoBean;
import com.calverex.smart.outdoor.outdoor.plugin.values.add.util.ValueAddManager;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 增值服务相关接口
 */
public class ValuesAddBusiness extends Business {
    /**
     * 获取设备增值服务运行状态接口
     */
    private static final String API_DEVICE_VALUE_ADD_STATUS = "m.outdoors.vas.running.ability.get";
    /**
     * 设置弹窗接口
     */
    private static final String API_DEVICE_VALUE_ADD_UPDATE_POPUP_STATUS = "m.outdoors.vas.popup.set";
    private static final String API_SMS_TIMES_COUNT = "thing.m.notification.subscribe.info";
    private static final String API_SMS_CONFIG_USER_QUERY = "thing.m.notification.subscribe.linkage.usage";
    /**
     * 语音配置用户查询
     */
    private static final String API_VOICE_CONFIG_USER_QUERY = "thing.m.linkage.voice.config.user.query";

    private static final String API_MOBILE_VOICE_TIMES_COUNT = "thing.m.mobile.voice.times.count";

    private static final String API_THIRD_PARTY_INFO = "thing.m.app.third.party.info";
    /**
     * These names are used both to read the caller's map and as post-data keys, so the uuid taken
     * from the map is sent under the same key.
     */
    public static String PARAMS_UUID = "uuid";
    public static String PARAMS_DEVICE_ID = "devId";

    /**
     * Sends devId and uuid and mirrors the outcome into the preference key values_add_devId_ plus
     * deviceId. uuid stays an empty string when the map lacks the key, and a key present with a
     * null value passes null on. listener is called on both paths without a null check, so it must
     * be non-null.
     */
    public void getDeviceValuesAddStatus(String deviceId, @NonNull Map<String, String> map, Business.ResultListener<SmartServiceInfoBean> listener) {
        String uuid = "";
        if (map.containsKey(PARAMS_UUID)) {
            uuid = map.get(PARAMS_UUID);
        }
        ThingApiParams params = LogUtils.createSessionApiParams(API_DEVICE_VALUE_ADD_STATUS, "2.0", true);
        params.putPostData(PARAMS_DEVICE_ID, deviceId);
        params.putPostData(PARAMS_UUID, uuid);
        asyncRequest(params, SmartServiceInfoBean.class, new ResultListener<SmartServiceInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, SmartServiceInfoBean smartServiceInfoBean, String s) {
                L.d("Business", "getDeviceValuesAddStatus " + " onFailure");
                // A failure overwrites the stored entry with an empty string, so an earlier
                // successful response for this device does not outlive a failed request.
                PreferencesUtil.set("values_add_devId_" + deviceId, "");
                listener.onFailure(businessResponse, smartServiceInfoBean, s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, SmartServiceInfoBean smartServiceInfoBean, String s) {
                // The parsed bean is serialized back to JSON with fastjson and stored. For
                // example, device id d1 is stored under values_add_devId_d1.
                String json = JSON.toJSONString(smartServiceInfoBean);
                L.d("Business", "getDeviceValuesAddStatus " + " onSuccess=" + json);
                PreferencesUtil.set("values_add_devId_" + deviceId, json);
                // These two lookups pick the cloud-store and mapbox entries out of the response;
                // their results are not passed on to the listener.
                DeviceValuesAddStatusBean cloudStoreServer = ValueAddManager.INSTANCE.getValueAddData(smartServiceInfoBean, "outdoor_data_cloud_store");
                DeviceValuesAddStatusBean mapboxServer = ValueAddManager.INSTANCE.getValueAddData(smartServiceInfoBean, "travel_mapbox");
                L.d("Business", "getDeviceValuesAddStatus " + " onSuccess  cloud store=" + cloudStoreServer);
                L.d("Business", "getDeviceValuesAddStatus " + " onSuccess  travel mapbox=" + mapboxServer);
                listener.onSuccess(businessResponse, smartServiceInfoBean, s);
            }
        });
    }

    public void getMobileTimesCount(Business.ResultListener<MobileTimesCountBean> listener) {
        ThingApiParams params = LogUtils.createSessionApiParams(API_MOBILE_VOICE_TIMES_COUNT, "1.0", true);
        asyncRequest(params, MobileTimesCountBean.class, listener);
    }

    public void getSmsTimesCount(String notificationType, Business.ResultListener<MobileTimesCountBean> listener) {
        // Uses createApiParams rather than createSessionApiParams, and passes notificationType as
        // a parameter name and value when the params are created.
        ThingApiParams params = LogUtils.createApiParams(API_SMS_TIMES_COUNT, "1.0", "notificationType", notificationType, true);
        asyncRequest(params, MobileTimesCountBean.class, listener);
    }

    public void getThirdPartyInfo(Business.ResultListener<ArrayList<ThirdPartInfoBean>> listener) {
        ThingApiParams params = LogUtils.createSessionApiParams(API_THIRD_PARTY_INFO, "4.0", true);
        // The listener expects an ArrayList, so this uses asyncArrayList with ThirdPartInfoBean as
        // the element type.
        asyncArrayList(params, ThirdPartInfoBean.class, listener);
    }

    public void notificationTypeUserQuery(String linkageId, String notificationType, Business.ResultListener<UserBean> listener) {
        ThingApiParams params = kotlin.collections.a_2.g(API_SMS_CONFIG_USER_QUERY, "1.0", true, "notificationType", notificationType);
        // The linkage id is sent under the name ruleId, the same name voiceUserQuery uses for it.
        params.putPostData("ruleId", linkageId);
        asyncRequest(params, UserBean.class, listener);
    }

    public void updateValuesAddPopupStatus(String deviceId, String uuid, boolean showPopup, Business.ResultListener<Boolean> listener) {
        ThingApiParams params = LogUtils.createSessionApiParams(API_DEVICE_VALUE_ADD_UPDATE_POPUP_STATUS, "1.0", true);
        params.putPostData(PARAMS_DEVICE_ID, deviceId);
        params.putPostData(PARAMS_UUID, uuid);
        // The caller's showPopup flag is posted under the name hadPopup, and the listener receives
        // a Boolean result.
        params.putPostData("hadPopup", showPopup);
        asyncRequest(params, Boolean.class, listener);
    }

    public void voiceUserQuery(String linkageId, Business.ResultListener<VoiceUserBean> listener) {
        ThingApiParams params = kotlin.collections.a_2.g(API_VOICE_CONFIG_USER_QUERY, "1.0", true, "ruleId", linkageId);
        asyncRequest(params, VoiceUserBean.class, listener);
    }
}
