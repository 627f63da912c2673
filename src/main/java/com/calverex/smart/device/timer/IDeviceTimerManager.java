package com.calverex.smart.device.timer;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.timer.bean.BleTimerUTCBean;
import com.calverex.smart.home.sdk.constant.TimerTypeEnum;

/** The device business calls about timers; let go with onDestroy. */
public interface IDeviceTimerManager {
    /** Sets the device's time zone. */
    void updateDeviceTimeZone(String devId, String timezoneId);

    /** Whether the device (or group) can notify the app when its timers run. */
    void isSupportTimerNotice(String devId, TimerTypeEnum timerTypeEnum, Business.ResultListener<Boolean> listener);

    /** The timers with these ids (comma-separated) with their times in UTC. */
    void getUTCTimerList(String devId, String timerIds, Business.ResultListener<BleTimerUTCBean> listener);

    void onDestroy();
}
