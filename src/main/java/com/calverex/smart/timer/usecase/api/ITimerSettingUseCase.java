package com.calverex.smart.timer.usecase.api;

import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.timing.api.enums.BleAlarmAction;

/** Adding or changing one timer; results go to the ICallback given when it was made. */
public interface ITimerSettingUseCase {

    /** Adds the timer; bean is the timer as the page shows it, answered back on success. */
    void addNewTimer(ThingTimerBuilder builder, AlarmTimerBean bean);

    void updateTimer(ThingTimerBuilder builder, AlarmTimerBean bean);

    /** Removes a timer from the cloud only (a Bluetooth device that refused it, say). */
    void deleteCloudTimer(String devId, String timerId);

    void updateDevTimeZone(String devId);

    /** Asks whether the device can notify the app of its timers; the answer goes to supportTimerNotice. */
    void isSupportTimerNotice(String devId);

    DeviceBean getDeviceBean(String devId);

    GroupBean getGroupBean(long groupId);

    void onDestroy();

    interface ICallback {
        <D extends AlarmTimerBean> void addNewTimerSuccess(D data);

        /** A Bluetooth device took the new timer. */
        <D extends AlarmTimerBean> void bleAddNewTimerSuccess(D data);

        <D extends AlarmTimerBean> void updateSuccess(D data);

        /** A Bluetooth device took the changed timer. */
        <D extends AlarmTimerBean> void bleUpdateSuccess(D data);

        void supportTimerNotice(boolean isSupport);

        void error(String code, String detail);

        /** The Bluetooth device refused the request. */
        void deviceError(int code, String msg, BleAlarmAction action, String devId, AlarmTimerBean alarmTimerBean);

        /** The Bluetooth device can't be reached. */
        void deviceOffline();
    }
}
