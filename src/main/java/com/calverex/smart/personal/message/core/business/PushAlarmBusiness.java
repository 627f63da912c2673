/*
 * Wraps seven alarm-related cloud API calls: phone and SMS alarm quotas, a mini-app code, device
 * config reads and updates, a voice alarm trial and a paged device list. Each method builds
 * ThingApiParams for a fixed API name at version "1.0", adds its arguments as post data and marks
 * the request as session-required. It then hands off to an async helper of Business that delivers
 * a typed result to the listener. No state is shared between calls.
 */
package com.calverex.smart.personal.message.core.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.personal.message.core.bean.AlarmTimesCount;
import com.calverex.smart.personal.message.core.bean.WarnDeviceBean;
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig;

import java.util.ArrayList;

public class PushAlarmBusiness extends Business {

    // 告警电话剩余次数
    private static final String THING_ALARM_PHONE_TIMES_COUNT = "thing.m.mobile.voice.times.count";
    // 告警小程序码
    private static final String THING_WARN_MINI_APP_CODE = "thing.m.user.warn.device.miniapp.get";

    /**
     * 获取告警设备配置
     */
    private static final String THING_WARN_DEVICE_INFO = "thing.m.user.warn.device.info";

    /**
     * 批量更新告警设备配置
     */
    private static final String THING_WARN_DEVICE_INFO_UPDATE = "thing.m.user.warn.device.info.update";

    /**
     * 电话告警音频试录
     */
    private static final String THING_ALARM_PHONE_SEND_TRIAL = "thing.m.mobile.alarm.voice.send.trial";

    /**
     * 短信告警剩余次数
     */
    private static final String THING_ALARM_SMS_TIMES_COUNT = "thing.m.notification.subscribe.info";

    /**
     * 获取告警设备列表
     */
    private static final String THING_WARN_DEVICE_LIST = "thing.m.user.warn.device.list";

    /**
     * 电话告警剩余次数
     */
    public void getAlarmPhoneTimesCount(ResultListener<AlarmTimesCount> listener) {
        // Takes no arguments; the server works out the scope from the session alone.
        ThingApiParams params = new ThingApiParams(THING_ALARM_PHONE_TIMES_COUNT, "1.0");
        params.setSessionRequire(true);
        // Deserializes the response into AlarmTimesCount and passes it to the listener.
        asyncRequest(params, AlarmTimesCount.class, listener);
    }

    /**
     * 告警小程序码
     */
    public void getAlarmMiniAppCode(String homeId, String type, ResultListener<String> listener) {
        ThingApiParams params = new ThingApiParams(THING_WARN_MINI_APP_CODE, "1.0");
        // The caller's homeId is sent under the key "gid", the same key the other methods use for
        // a home.
        params.putPostData("gid", homeId);
        params.putPostData("serverType", type);
        params.setSessionRequire(true);
        // The code comes back as a raw String with no further parsing.
        asyncRequest(params, String.class, listener);
    }

    /**
     * 获取告警设备配置
     */
    public void getWarnDeviceConfig(String gid, String serverType, String deviceId, ResultListener<ArrayList<WarnDeviceConfig>> listener) {
        ThingApiParams params = new ThingApiParams(THING_WARN_DEVICE_INFO, "1.0");
        params.putPostData("gid", gid);
        params.putPostData("serverType", serverType);
        params.putPostData("deviceId", deviceId);
        params.setSessionRequire(true);
        // asyncArrayList is used because the response is a list of WarnDeviceConfig, not a single
        // object.
        asyncArrayList(params, WarnDeviceConfig.class, listener);
    }

    /**
     * 批量更新告警设备配置
     */
    public void updateWarnDeviceConfig(String gid, String serverType, String deviceId, String configIds,ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams(THING_WARN_DEVICE_INFO_UPDATE, "1.0");
        params.putPostData("gid", gid);
        params.putPostData("serverType", serverType);
        params.putPostData("deviceId", deviceId);
        // configIds goes through as one string, so the caller must pre-join the selected ids in
        // whatever format the server accepts.
        params.putPostData("configIds", configIds);
        params.setSessionRequire(true);
        // Only a Boolean success flag comes back; the caller has to re-read the configs to see the
        // new state.
        asyncRequestBoolean(params, listener);
    }

    /**
     * 电话告警音频试录
     */
    public void sendAlarmPhoneAudition(String homeId, ResultListener<Integer> listener) {
        ThingApiParams params = new ThingApiParams(THING_ALARM_PHONE_SEND_TRIAL, "1.0");
        params.putPostData("gid", homeId);
        params.setSessionRequire(true);
        asyncRequest(params, Integer.class, listener);
    }

    /**
     * 短信告警剩余次数
     */
    public void getAlarmSMSTimesCount(String phone, ResultListener<AlarmTimesCount> listener) {
        ThingApiParams params = new ThingApiParams(THING_ALARM_SMS_TIMES_COUNT, "1.0");
        // The phone argument is sent as "notificationType" and not as a phone number field.
        params.putPostData("notificationType", phone);
        params.setSessionRequire(true);
        asyncRequest(params, AlarmTimesCount.class, listener);
    }

    /**
     * Paging is delegated to the server via pageNo and pageSize; the whole page arrives in one
     * WarnDeviceBean.
     */
    public void getWarnDeviceList(String gid, String serverType, int pageNo, int pageSize, ResultListener<WarnDeviceBean> resultListener){
        ThingApiParams params = new ThingApiParams(THING_WARN_DEVICE_LIST, "1.0");
        params.putPostData("gid", gid);
        params.putPostData("serverType", serverType);
        // The ints are put into the post data as they are, with no range check, so a zero or
        // negative page number goes to the server unchanged.
        params.putPostData("pageNo", pageNo);
        params.putPostData("pageSize", pageSize);
        params.setSessionRequire(true);
        asyncRequest(params, WarnDeviceBean.class, resultListener);
    }
}
