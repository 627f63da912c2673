package com.calverex.smart.device.timer;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.device.timer.bean.BleTimerUTCBean;
import com.calverex.smart.home.sdk.constant.TimerTypeEnum;

/** The device timer calls through the cloud. */
public class DeviceTimerManagerImpl extends Business implements IDeviceTimerManager {
    static final String API_DEVICE_TIMEZONE_UPDATE = "thing.m.device.timezone.update";
    static final String API_TIMER_NOTICE_SUPPORT = "thing.m.timer.notice.support";
    static final String API_TIMER_UTC_LIST = "thing.m.timer.utc.list";

    /** Nobody waits on the answer: the device takes the new zone when the cloud has it. */
    @Override
    public void updateDeviceTimeZone(String devId, String timezoneId) {
        ThingApiParams params = new ThingApiParams(API_DEVICE_TIMEZONE_UPDATE, "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", devId);
        params.putPostData("timeZoneId", timezoneId);
        asyncRequest(params);
    }

    @Override
    public void isSupportTimerNotice(String devId, TimerTypeEnum timerTypeEnum, ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams(API_TIMER_NOTICE_SUPPORT, "1.0");
        params.setSessionRequire(true);
        params.putPostData("bizId", devId);
        params.putPostData("bizType", timerTypeEnum == TimerTypeEnum.GROUP ? 1 : 0);
        asyncRequestBoolean(params, listener);
    }

    @Override
    public void getUTCTimerList(String devId, String timerIds, ResultListener<BleTimerUTCBean> listener) {
        ThingApiParams params = new ThingApiParams(API_TIMER_UTC_LIST, "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", devId);
        params.putPostData("timerIds", timerIds);
        asyncRequest(params, BleTimerUTCBean.class, listener);
    }
}
